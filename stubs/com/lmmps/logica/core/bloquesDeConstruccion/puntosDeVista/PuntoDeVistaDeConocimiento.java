// Stand-in for another plug-in's knowledge view, which the Hoare view recognises (a type only).
package com.lmmps.logica.core.bloquesDeConstruccion.puntosDeVista;

public abstract class PuntoDeVistaDeConocimiento{
}

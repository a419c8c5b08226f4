// Stand-in for another plug-in's workframe, named by LMC's component description (a type only).
package com.lmmps;

public class MarcoDeTrabajoLMMPS{
}

// Stand-in for the host's settings store: "section.key=value" lines in a property file (the system property lmc.preferencias, else ~/.lmc/preferencias.properties); the language is AIA.idioma, Spanish unless set to another value.
package com.librerias;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Preferencias{
	public static final Preferencias preferencias = new Preferencias(new File(System.getProperty("lmc.preferencias",
			System.getProperty("user.home") + "/.lmc/preferencias.properties")));
	final File archivo;
	final Properties propiedades = new Properties();

	Preferencias(File archivo){
		this.archivo = archivo;
		if(archivo.isFile()){
			try(FileReader lector = new FileReader(archivo, StandardCharsets.UTF_8)){
				propiedades.load(lector);
			}catch(IOException e){
				System.err.println(e);
			}
		}
		propiedades.putIfAbsent("AIA.idioma", "español");
	}
	public String getValorActualDeLaPropiedad(String seccion,String clave){
		return propiedades.getProperty(seccion + "." + clave);
	}
	public void crearPropiedad(String seccion,String clave,String valor){
		propiedades.setProperty(seccion + "." + clave, valor);
		archivo.getParentFile().mkdirs();
		try(FileWriter escritor = new FileWriter(archivo, StandardCharsets.UTF_8)){
			propiedades.store(escritor, null);
		}catch(IOException e){
			System.err.println(e);
		}
	}
	public static boolean isEspanol(){
		return "español".equals(preferencias.getValorActualDeLaPropiedad("AIA", "idioma"));
	}
}

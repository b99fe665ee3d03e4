/*
 * Prints debug lines as "ClassName: message" to standard output, only while the static enabled
 * flag is true; it starts false.
 */
package com.evnovo.hc;

public class Log
{
	public static boolean enabled = false;
	
	public static void logClass(Class cls, String message)
	{
		if (enabled)
			System.out.println(cls.getName() + ": " + message);		
	}
	
	public static void logObject(Object object, String message)
	{
		if (enabled)
		System.out.println(object.getClass().getName() + ": " + message);
	}
}

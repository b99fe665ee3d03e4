/*
 * Compares two ways of rounding a float to one decimal place.
 */
package com.evnovo.hc.test;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatTest
{
	public static BigDecimal toScaledDecimal(float value, int scale)
	{
		// Float.toString gives the short decimal text, for example 5.3333335, and HALF_UP at scale
		// 1 turns that into 5.3.
		BigDecimal bd = new BigDecimal(Float.toString(value));

		bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);

		return bd;
	}

	public static void main(String[] args)
	{
		float f = 5.3333335f;
		BigDecimal d = toScaledDecimal(f, 1);
		System.out.println(d.floatValue());

		final float B = 5.26897f;
		// "#.#" formats 5.26897 as "5.3", which is then parsed back into a float.
		String p = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(B);
		float res = Float.valueOf(p);

		System.out.println("res: "+res);
	}
}

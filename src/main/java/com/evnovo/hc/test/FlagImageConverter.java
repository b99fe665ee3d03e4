/*
 * Resizes flag images in bulk. It loads the flag registry, and for each flag code it reads the
 * lower-cased code plus .png from sourceDir, scales the image to 64x64 and writes it to targetDir.
 * Missing source files are skipped, and the first IOException stops the whole loop.
 */
package com.evnovo.hc.test;

import com.evnovo.flags.FlagRegistry;
import com.evnovo.view.utils.ImageScaler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;

public class FlagImageConverter
{
	String sourceDir = "E:/flag_set_128x128_glossy/";
	String targetDir = "E:/flag_set_64x64_glossy/";

	public FlagImageConverter()
	{
		convertAll();
	}

	private void convertAll()
	{
		FlagRegistry reg = new FlagRegistry();
		reg.load();

		System.out.println(reg.flags.size());

		Iterator iterator = reg.flags.entrySet().iterator();

		while(iterator.hasNext())
		{
			String code = (String) ((Map.Entry) iterator.next()).getKey();

			boolean success = convertFlag(code);

			if(!success)
				break;
		}
	}

	private boolean convertFlag(String code)
	{
		String s = sourceDir+code.toLowerCase()+".png";

		System.out.println(s);

		try
		{
			File f = new File(s);

			if(f.exists())
			{
				BufferedImage img = ImageIO.read(f);
				BufferedImage flagImage = ImageScaler.scale(img, 64, 64);
				// The output name keeps the code's original case, unlike the lower-cased input
				// name.
				ImageIO.write(flagImage, "png", new File(targetDir+code+".png"));
			}

			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return false;
	}

	public static void main(String[] args)
	{
		new FlagImageConverter();
	}

}

/*
 * Saves and loads the music flag as a one-line text file, preferring external storage over local
 * storage. Only musicEnabled is written or read; soundEnabled stays in memory at its default.
 */
package org.alrelor.forestheroes.util;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

public class Setting {
	
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	
	public final static String filename = "Princess.savedata";


	//加载本地配置文件
	public static void load ()
	{
		BufferedReader bufferedReader = null;
		try
		{
			// External storage is checked first, so an external file wins even when a local copy
			// also exists. If neither file exists, both flags keep their current values.
			if(Gdx.files.isExternalStorageAvailable() && Gdx.files.external(filename).exists()){
				bufferedReader = new BufferedReader(Gdx.files.external(filename).reader());
			}else if(Gdx.files.isLocalStorageAvailable() && Gdx.files.local(filename).exists()){
				bufferedReader = new BufferedReader(Gdx.files.local(filename).reader());
			}
			
			if(bufferedReader!=null){
				// parseBoolean gives false for anything except "true" in any case, including the
				// null that readLine returns for an empty file, so an empty file turns music off.
				musicEnabled = Boolean.parseBoolean(bufferedReader.readLine());
			}
		}
		
		catch(IOException e)
		{
			
		}finally{
			try
			{
				if(bufferedReader!=null)
					bufferedReader.close();
			}
			catch(IOException e)
			{
			}
		}	
		
	}
	
	//保存本地配置文件
	public static void save ()
	{
		BufferedWriter writer = null;
		try
		{
			if(Gdx.files.isExternalStorageAvailable()){
				// Passing false truncates the file instead of appending to it, so the file always
				// holds a single line.
				writer = new BufferedWriter(Gdx.files.external(filename).writer(false));
			}else{
				writer = new BufferedWriter(Gdx.files.local(filename).writer(false));
			}
			// The text written is "true" or "false" followed by a newline, which load reads back
			// with readLine.
			writer.write(Boolean.toString(musicEnabled));
			writer.write("\n");

		}
		catch(IOException e)
		{
		}
		finally
		{
			try
			{
				// Closing the writer flushes its buffer. I/O errors are silently ignored, and the
				// flag in memory is left unchanged.
				if(writer != null)
					writer.close();
			}
			catch(IOException e)
			{
			}
		}
		
	}

}

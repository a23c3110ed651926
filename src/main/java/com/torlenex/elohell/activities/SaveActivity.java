/*
 * Activity with no layout that saves an image from a shared link: the link comes from EXTRA_TEXT
 * and an optional file name from EXTRA_SUBJECT. It picks an extension by substring, builds a path
 * under EloHell in external storage, checks that the path stays inside that folder, and downloads
 * with AQuery. Each branch ends in showResult, which shows a toast and closes the activity.
 */
package com.torlenex.elohell.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * toLowerCase() below is called without a locale.
 */
@SuppressLint("DefaultLocale")
public class SaveActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AQuery aq = new AQuery(this);
		
		Intent intent = getIntent();
		String link = intent.getStringExtra(Intent.EXTRA_TEXT);
		String title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
		String extension = "";
		if(link == null) {
			showResult("Image was NOT saved on sd card");
			return;
		}
		
		File ext = Environment.getExternalStorageDirectory();
		
		// ".jpeg" is tested before ".jpg" and matches anywhere in the link. For example,
		// "x.PNG?s=1" becomes ".png", and a link with no known type gets an empty extension.
		if(link.toLowerCase().contains(".jpeg"))
			extension= ".jpeg";
		else if (link.toLowerCase().contains(".jpg")) {
			extension= ".jpg";
		}
		else if (link.toLowerCase().contains(".png")) {
			extension= ".png";
		}
		else if (link.toLowerCase().contains(".gif")) {
			extension= ".gif";
		}
		
		
		if(!link.contains("yt://")) {
			String filename = "EloHell/";
			// without a title, pick a random name that is not taken yet
			if(title == null || title.trim().compareTo("") == 0) {
				SecureRandom random = new SecureRandom();
				// 75 random bits in base 32 give at most 15 characters. New names are drawn until
				// no existing file has that name.
				String name = new BigInteger(75, random).toString(32);
				while(new File(ext,filename+name+extension).exists())
				{
					name = new BigInteger(75, random).toString(32);
				}
				filename += name ;
			}
			else {
				filename += title.trim();
			}
			
			File file = new File(ext,filename+extension);
			// Rejects a title such as "../x", which would resolve outside the EloHell folder.
			if(!isInside(new File(ext, "EloHell"), file)) {
				showResult("Image was NOT saved on sd card");
				return;
			}
	
			aq.download(link, file, new AjaxCallback<File>() {
				@Override
				public void callback(String url, File file, AjaxStatus status) {
				// The download is asynchronous. The callback gets a null file when it fails.
				if(file != null)
					showResult("Obrazek został zapisany jako "+file.getName());
				else
					showResult("Image was NOT saved on sd card");
			}});
		}
		else
			showResult("Image was NOT saved on sd card");
	}
	
	public void showResult(String result) {
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
	
	private static boolean isInside(File base, File file) {
		try {
			// Canonical paths resolve ".." and links. The trailing separator stops a sibling such
			// as "EloHell2/a" from matching. An IOException counts as outside.
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	
}

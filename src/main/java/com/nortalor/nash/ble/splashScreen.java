/*
 * Shows a splash screen with the app name and a version label in a font loaded from the assets,
 * then after about two seconds opens the device scan screen and closes itself. onCreate reads the
 * version name and code from the package manager, builds the label, and starts a background thread
 * that does the wait and the hand-off.
 */
package com.nortalor.nash.ble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class splashScreen extends Activity{

	TextView TextViewSplash,TextRev;
	Typeface myTypeface;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        
        //Get Version
        Context context = this.getApplicationContext();
        PackageManager pManager = context.getPackageManager();
        String pName = context.getPackageName();
        // Fallbacks kept if the package lookup fails, so the label then reads "vnot available.".
        String vName = "not available";
        String vCode = "";
        
        Integer vInt;		        
        try {
	        vName = pManager.getPackageInfo(pName, 0).versionName;
	        vInt = pManager.getPackageInfo(pName, 0).versionCode;
	        // Pads a single-digit version code to two digits: versionCode 7 with versionName "1.2"
	        // gives "v1.2.07", while 12 gives "v1.2.12".
	        if (vInt < 10){
	        	vCode = "0" + vInt.toString();
	        }
	        else{
	        	vCode = vInt.toString();
	        }
        
        } catch (NameNotFoundException e) {
        	e.printStackTrace();
        }

        //Set Splash TextView
        myTypeface = Typeface.createFromAsset(getAssets(), "MostraOne.ttf");
        TextViewSplash = findViewById(R.id.TextViewSplash);
        TextViewSplash.setTypeface(myTypeface);
        TextViewSplash.setText(R.string.app_name);

        //Set Version TextView
        TextRev = findViewById(R.id.TextRev);
        TextRev.setTypeface(myTypeface);
        TextRev.setText("v" + vName + "." + vCode);
        
        
        // Waits off the main thread so the splash layout stays on screen; 20 sleeps of 100 ms make
        // the 2000 ms delay.
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (waited < 2000) {
                      sleep(100);
                      waited += 100;
                    }
                } catch(InterruptedException e) {
                // do nothing
                } finally {
                    // Runs in finally, so the scan screen opens and the splash closes even if the
                    // wait is interrupted, unless the splash was left or recreated meanwhile.
                    if (!isFinishing() && !isDestroyed()) {
                        // Opens the scan screen by an action string, so it needs an activity whose
                        // intent filter declares that action.
                        startActivity(new Intent("com.nortalor.nash.ble.DeviceScanActivity"));
                        finish();                
                    }
                }
            }
          };
          splashTread.start();
    }
    
}

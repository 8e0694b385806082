/*
 * Shows the privacy dialog with two buttons. tongyi stores "yingsiOk" = "true" in the private
 * preferences "yingsi" and closes the dialog. butongyi saves nothing and calls finishAffinity,
 * which finishes every activity below this one in the same task.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Privacy dialog opened by CeyanActivity while "yingsiOk" in the preferences "yingsi" is not
 * "true".
 */
public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);

        Button tongyi = findViewById(R.id.tongyi);
        tongyi.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0){
                SharedPreferences.Editor editor = getSharedPreferences("yingsi", MODE_PRIVATE).edit();
                editor.putString("yingsiOk", "true");
                // commit writes synchronously before finish, so the flag is already stored when
                // the menu next reads it.
                editor.commit();
                finish();
            }
        });

        Button butongyi = findViewById(R.id.butongyi);
        // 不同意：什么都不保存，关闭应用，下次启动再弹出
        butongyi.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0){
                finishAffinity();
            }
        });
    }
}

/*
 * Shows the kebenName extra as the lesson title in full-screen mode; the other extras are not read
 * here. The fanhui button and the back key both start CeyanActivity with CLEAR_TOP and SINGLE_TOP.
 * When a menu is already in the task, this closes the pages above it and brings it back instead of
 * stacking a second menu.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Lesson view opened by tab 0 of the answer page with the extras kebenNum, kebenName and
 * shengziOr. It shows the lesson name.
 */
public class Zhanshi1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhanshi1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The page expects extras: with none, bundle is null and the getString call below throws a
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();
        final TextView kebenNameXml = findViewById(R.id.kebenName);
        kebenNameXml.setText(bundle.getString("kebenName"));

        Button fanhui = findViewById(R.id.fanhui);
        // 注册按钮事件
        fanhui.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0){
                Intent intent = new Intent(Zhanshi1Activity.this, CeyanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode ,KeyEvent event){
        boolean ret = true;
        switch (keyCode){
            // Back is consumed and ret stays true. This activity does not call finish itself;
            // CLEAR_TOP removes it when the menu lies below it in the task.
            case KeyEvent.KEYCODE_BACK://响应back按钮
                Intent intent = new Intent(Zhanshi1Activity.this,CeyanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            default:
                // Every other key keeps the default handling and its return value.
                ret =super.onKeyDown(keyCode,event);
        }
        return ret;
    }
}

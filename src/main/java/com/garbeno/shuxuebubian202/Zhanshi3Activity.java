/*
 * Shows the answer image for one lesson, picked from the 38-entry daan table by the kebenNum
 * extra, with the lesson title above it. A tab bar links to Zhanshi1Activity (tab 0) and
 * Zhanshi2Activity (tab 1) and forwards the kebenNum, kebenName and shengziOr extras it received;
 * this page is tab 2. When shengziOr is "no", the indicator's child view at index 2 is removed.
 * The fanhui button and the back key both return to CeyanActivity with CLEAR_TOP and SINGLE_TOP.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

public class Zhanshi3Activity extends Activity {

    ImageView img_test;
    Bitmap bitmap;
    /**
     * Indexed the same way as xiangjie in Zhanshi2Activity: positions 0 to 37 of the list, one
     * entry per row.
     */
    int[] daan = {R.mipmap.daan_a1,R.mipmap.daan_a2,R.mipmap.daan_a3,R.mipmap.daan_a4,R.mipmap.daan_a5,R.mipmap.daan_a6,R.mipmap.daan_a7
            ,R.mipmap.daan_a8,R.mipmap.daan_a9,R.mipmap.daan_a10,R.mipmap.daan_a11,R.mipmap.daan_a12
            ,R.mipmap.daan_a13,R.mipmap.daan_a14,R.mipmap.daan_a15,R.mipmap.daan_a16,R.mipmap.daan_a17
            ,R.mipmap.daan_a18,R.mipmap.daan_a19,R.mipmap.daan_a20,R.mipmap.daan_a21,R.mipmap.daan_a22
            ,R.mipmap.daan_a23,R.mipmap.daan_a24,R.mipmap.daan_a25,R.mipmap.daan_a26,R.mipmap.daan_a27
            ,R.mipmap.daan_a28,R.mipmap.daan_a29,R.mipmap.daan_a30,R.mipmap.daan_a31,R.mipmap.daan_a32
            ,R.mipmap.daan_a33,R.mipmap.daan_a34,R.mipmap.daan_a35,R.mipmap.daan_a36,R.mipmap.daan_a37
            ,R.mipmap.daan_a38};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhanshi3);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // 逐一获取Bundle中的数据
        final String kebenNum = bundle.getString("kebenNum");
        // These are final so the tab listener below can forward them; a missing shengziOr would
        // throw at the equals call below.
        final String kebenName = bundle.getString("kebenName");
        final String shengziOr = bundle.getString("shengziOr");

        final TextView kebenNameXml = findViewById(R.id.kebenName);
        kebenNameXml.setText(kebenName);

        img_test = findViewById(R.id.displayPhoto);
        // kebenNum is parsed as the array index, so it must be a decimal string from 0 to 37.
        img_test.setImageResource(daan[Integer.parseInt(kebenNum)]);


        Button fanhui = findViewById(R.id.fanhui);
        // 注册按钮事件
        fanhui.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0){

                Intent intent = new Intent(Zhanshi3Activity.this, CeyanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });


        AlphaTabsIndicator mAlphaTabsIndicator = findViewById(R.id.alphaIndicator);

        // Rows without an answer page ("no") lose the indicator's child view at index 2.
        if(shengziOr.equals("no")){
            mAlphaTabsIndicator.removeViewAt(2);
        }
        mAlphaTabsIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabNum) {
                // Tabs 0 and 1 each start their activity with a fresh Bundle of the same three
                // values. Any other tab number, including this page's tab 2, matches neither check
                // and starts nothing.
                if(tabNum == 0){

                    //1.创建Intent
                    Intent intent=new Intent(Zhanshi3Activity.this,Zhanshi1Activity.class);
                    // 使用Bundle传递数据，创建一个Bundle对象
                    Bundle bundle = new Bundle();
                    //将需要传递的参数放入bundle中
                    bundle.putCharSequence("kebenNum", kebenNum+"");
                    bundle.putCharSequence("kebenName", kebenName+"");
                    bundle.putCharSequence("shengziOr", shengziOr+"");
                    //将bundle传入Intent
                    intent.putExtras(bundle);
                    //2.启动
                    startActivity(intent);
                }
                if(tabNum == 1){
                    //1.创建Intent
                    Intent intent=new Intent(Zhanshi3Activity.this,Zhanshi2Activity.class);

                    // 使用Bundle传递数据，创建一个Bundle对象
                    Bundle bundle = new Bundle();
                    //将需要传递的参数放入bundle中
                    bundle.putCharSequence("kebenNum", kebenNum+"");
                    bundle.putCharSequence("kebenName", kebenName+"");
                    bundle.putCharSequence("shengziOr", shengziOr+"");
                    //将bundle传入Intent
                    intent.putExtras(bundle);

                    startActivity(intent);

                }
            }
        });

        // Marks tab 2 as current; the listener only acts on tabs 0 and 1, so this does not start
        // another activity.
        mAlphaTabsIndicator.setTabCurrenItem(2);  //直接设置现在进行的页
    }


    @Override
    public boolean onKeyDown(int keyCode ,KeyEvent event){
        boolean ret = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://响应back按钮
                // The back key returns to the list the same way as the fanhui button and is
                // consumed.
                Intent intent = new Intent(Zhanshi3Activity.this,CeyanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            default:
                ret =super.onKeyDown(keyCode,event);
        }
        return ret;
    }

}

/*
 * Shows the textbook table of contents as a list and routes the user from it to other screens.
 * onCreate may first launch DialogActivity, depending on a stored preference. It then fills the
 * two row lists through setData, binds them to MyAdapter, and wires three radio buttons to sibling
 * activities. Tapping a row sends that row's list position, title and answer flag to
 * Zhanshi2Activity, where the position picks one of 38 images. The back key needs two presses
 * within two seconds to finish the activity.
 */
package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.garbeno.myapplication003.MyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CeyanActivity extends Activity{
    /**
     * Every row of the table of contents in display order, one map per row with keys itemTitle and
     * shengziOr; a row's index here is the kebenNum value sent when it is tapped.
     */
    private List<Map<String, String>> mylist = new ArrayList<Map<String, String>>();
    /**
     * The rows of mylist whose second column is "false" (chapter headings); the same map objects
     * are added to both lists, not copies.
     */
    private List<Map<String, String>> splitList = new ArrayList<Map<String, String>>();

    /**
     * Set by the first back press and cleared by a delayed Handler callback after 2000 ms; a back
     * press while it is true finishes the activity.
     */
    private boolean mIsExit;
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ceyan);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //隐私保护弹窗
        SharedPreferences preferences = getSharedPreferences("yingsi", MODE_PRIVATE);
        // The default "false" means the dialog also opens when the key has never been written,
        // such as on first launch; the list below is still built either way.
        String yingsiOk =preferences.getString("yingsiOk", "false");
        if(yingsiOk.equals("false")){
            Intent intent = new Intent(CeyanActivity.this, DialogActivity.class);
            startActivity(intent);
        }



        ListView list;//定义一个ListView对象
        list = findViewById(R.id.MyListView);//获得该ListView引用
        // setData fills both lists before they are handed to MyAdapter.
        setData();
        MyAdapter adapter = new MyAdapter(this, mylist, splitList);//自定义的适配器
        list.setAdapter(adapter);//设置适配器

        final RadioButton lianxiButton = findViewById(R.id.radioButton2);
        lianxiButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent();
                intent.setClass(CeyanActivity.this, LianxiActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
                // target in this task, so repeated tab switching does not keep stacking screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        final RadioButton gushiButton = findViewById(R.id.radioButton3);
        gushiButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent();
                intent.setClass(CeyanActivity.this, GushiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        final RadioButton aboutButton = findViewById(R.id.radioButton4);
        aboutButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent();
                intent.setClass(CeyanActivity.this, AboutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked row's map from mylist; heading rows are clickable too and carry
                // shengziOr "no".
                Map<String, String> result = (Map<String, String>) parent.getItemAtPosition(position);

                //1.创建Intent
                Intent intent=new Intent(CeyanActivity.this,Zhanshi2Activity.class);

                // 使用Bundle传递数据，创建一个Bundle对象
                Bundle bundle = new Bundle();
                //将需要传递的参数放入bundle中
                bundle.putCharSequence("kebenNum", position+"");
                // position counts heading rows as well, so it lines up with the 38-entry image
                // tables; e.g. the first lesson row "整理和复习" is position 1.
                String kebenName = result.get("itemTitle");
                bundle.putCharSequence("kebenName", kebenName+"");
                // shengziOr is passed through unchanged; Zhanshi3Activity compares it with "no" to
                // drop its third tab.
                String shengziOr = result.get("shengziOr");
                bundle.putCharSequence("shengziOr", shengziOr);
                //将bundle传入Intent
                intent.putExtras(bundle);
                //2.启动
                startActivity(intent);
            }
        });

    }


    /**
     * 知识点目录
     */
    private void setData() {
        //目录：标题、是否为普通条目（false 为分组标题）、是否有答案页
        String[][] kebenMulu = {
                {"1 数据收集整理","false","no"}, {"整理和复习","true","yes"},
                {"2 表内除法（一）","false","no"},{"1、除法的初步认识 第1课时","true","yes"},{"1、除法的初步认识 第2课时","true","yes"},{"2、用2-6的乘法口诀求商 第1课时","true","yes"},{"2、用2-6的乘法口诀求商 第2课时","true","yes"},
                {"3 图形的运动（一）","false","no"}, {"第1课时 对称 平移","true","yes"},{"第2课时 旋转 解决问题","true","yes"},
                {"4 表内除法（二）","false","no"},{"第1课时 用7-9的乘法口诀求商","true","yes"},{"第2课时 解决问题","true","yes"},
                {"5 混合运算","false","no"},{"第1课时 不含括号的两步运算","true","yes"},{"第2课时 含括号的两步运算","true","yes"},{"第3课时 解决问题","true","yes"},
                {"6 有余数的除法","false","no"},{"第1课时 余数和除数的关系","true","yes"},{"第2课时 竖式计算","true","yes"},{"第3课时 解决问题（一）","true","yes"},{"第4课时 解决问题（二）","true","yes"},
                {"7 万以内数的认识","false","no"},{"1、1000以内数的认识","true","yes"},{"2、10000以内数的认识 第1课时","true","yes"},{"2、10000以内数的认识 第2课时","true","yes"},{"2、10000以内数的认识 第3课时","true","yes"},{"3、整百整千数加减法 第1课时","true","yes"},{"3、整百整千数加减法 第2课时","true","yes"},
                {"8 克和千克","false","no"},{"第1课时 克和千克","true","yes"},{"第2课时 解决问题","true","yes"},
                {"9 数学广角--推理","false","no"},{"整理和复习","true","yes"},
                {"10 总复习","false","no"},{"数与代数","true","yes"},{"图形与几何","true","yes"},{"统计","true","yes"},

        };
        //循环，为ListView的数据适配器赋值
        for(int i = 0;i < 38;i++)
        {
            // The loop bound 38 equals the number of rows in kebenMulu; each row's first and third
            // columns become itemTitle and shengziOr.
            Map<String, String> map = new HashMap<String, String>();
            map.put("itemTitle", kebenMulu[i][0]);
            map.put("shengziOr", kebenMulu[i][2]);
            mylist.add(map);
            // Rows whose second column is "false" are chapter headings and also go into splitList,
            // so a heading appears in both lists; e.g. row 0 "1 数据收集整理" goes into both, row 1 only
            // into mylist.
            if(kebenMulu[i][1] == "false"){
                splitList.add(map);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode ,KeyEvent event){

        // ret stays true for the back key so the event is consumed; other keys return the default
        // handling's result.
        boolean ret = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://响应back按钮
                // Second press inside the two-second window: presses at 0 s and 1.5 s finish the
                // activity, while a second press at 3 s only shows the toast again.
                if (mIsExit) {
                    finish();//结束这个Activity
                }else {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    mIsExit = true;//将这个值重新改变
                    //两秒后恢复退出标志
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsExit = false;
                        }
                    },2000);
                }
                break;
            default:
                ret =super.onKeyDown(keyCode,event);
        }
        return ret;
    }

}

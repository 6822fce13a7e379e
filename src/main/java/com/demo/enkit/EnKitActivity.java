/*
 * Lets the user pick one entry from a list passed in the launching intent and stores the choice in
 * the "en_kit" preferences. onCreate labels the rows with "uaArrayName" and preselects the row
 * whose "uaArray" value equals the saved "ua". sureChoose writes "ua", "istest" and "dtk" back and
 * closes the screen. Both arrays are read by the same index, so uaArray must be at least as long
 * as the label array.
 */
package com.demo.enkit;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class EnKitActivity extends AppCompatActivity {

    private SharedPreferences prefs ;
    private ListView listView;

    /**
     * commit writes synchronously, so the values are stored before sureChoose finishes the
     * activity.
     */
    private void saveString(String name,String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name,value);
        editor.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.en_kit_ac_layout);
        listView=findViewById(R.id.ua_List);
        prefs = getSharedPreferences("en_kit", MODE_PRIVATE);

        int i = 0;
        String[] uaArrayName = getIntent().getStringArrayExtra("uaArrayName");
        ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, uaArrayName);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // istest defaults to "1", so with nothing saved the screen starts in test mode.
        String istest = prefs.getString("istest", "1");
        boolean test = istest.equals("1");

        String default_ua = prefs.getString("ua", "");

        String[] uaArray = getIntent().getStringArrayExtra("uaArray");
        // In test mode a match at index 0 is skipped and the search goes on: with uaArray {a, b,
        // a}, saved "a" and istest "1", j=0 is passed over and row 2 is checked. With no match,
        // row 0 stays checked.
        for (int j=0;j<uaArray.length;j++) {
            if (uaArray[j].equals(default_ua)) {
                if(!test || j!=0) {
                    i = j;
                    break;
                }
            }
        }
        listView.setItemChecked(i,true);
    }

    public void sureChoose(View view) {
        // onCreate always checks a row, so this is a valid index into uaArray.
        int checkedItemPosition = listView.getCheckedItemPosition();
        String[] uaArray = getIntent().getStringArrayExtra("uaArray");
        saveString("ua",uaArray[checkedItemPosition]);

        // Row 0, or any value starting with "dtk_for", turns test mode off and stores the "dtk"
        // extra. Any other row turns test mode on and stores "dtk_test".
        if(checkedItemPosition == 0 ||
                (checkedItemPosition>0 && uaArray[checkedItemPosition].startsWith("dtk_for"))) {
            saveString("istest","0");
            saveString("dtk",getIntent().getStringExtra("dtk"));
        } else {
            saveString("istest","1");
            saveString("dtk",getIntent().getStringExtra("dtk_test"));
        }
        Toast.makeText(this,"切换成功",Toast.LENGTH_LONG).show();
        finish();
    }
}

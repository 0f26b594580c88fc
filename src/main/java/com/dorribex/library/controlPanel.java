/*
 * Shows a screen with two radio groups and copies the chosen menu type into static indicators on
 * CSMagStart and CSMagStartLevel2, where the full menu sets both to 1 and the text menu sets both
 * to 2.
 */
package com.dorribex.library;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

public class controlPanel extends Activity implements RadioGroup.OnCheckedChangeListener {
    RadioGroup menustyle;
    RadioGroup menutype;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.maincontrolpanel);
        this.menutype = (RadioGroup) findViewById(R.id.menutype);
        this.menutype.setOnCheckedChangeListener(this);
        this.menustyle = (RadioGroup) findViewById(R.id.menustyle);
        this.menustyle.setOnCheckedChangeListener(this);
    }

    /**
     * Both groups share this one listener, so the checked id alone picks the branch; any id other
     * than textmenu or fullmenu leaves both indicators as they were.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.textmenu) {
            CSMagStart.MenuTypeIndicatorGlobalL1 = 2;
            CSMagStartLevel2.MenuTypeIndicatorGlobalL2 = 2;
        } else if (checkedId == R.id.fullmenu) {
            CSMagStart.MenuTypeIndicatorGlobalL1 = 1;
            CSMagStartLevel2.MenuTypeIndicatorGlobalL2 = 1;
        } else if (checkedId == R.id.menustyle01 || checkedId == R.id.menustyle03 || checkedId == R.id.menustyle04) {
        }
    }
}

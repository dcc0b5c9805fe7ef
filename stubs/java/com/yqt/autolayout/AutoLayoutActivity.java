// Stand-in for the AutoLayout library's base activity (not served by any registry): views keep the
// sizes their layouts give them.
package com.yqt.autolayout;

import android.app.Activity;
import android.view.View;

public class AutoLayoutActivity extends Activity {

    public View findBaseViewById(int id) {
        return findViewById(id);
    }
}

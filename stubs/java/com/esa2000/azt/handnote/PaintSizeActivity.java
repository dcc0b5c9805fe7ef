// Stand-in for the handwriting module's pen-width screen (the vendor module can't be had here): a
// seek bar for the width (extra "maxSize"); 确定 returns it with result code 1.
package com.esa2000.azt.handnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class PaintSizeActivity extends Activity {

    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSize = getIntent().getIntExtra("maxSize", 8);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView label = new TextView(this);
        label.setText("笔迹粗细：" + maxSize);
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(30);
        seekBar.setProgress(maxSize - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                maxSize = progress + 1;
                label.setText("笔迹粗细：" + maxSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1, new Intent().putExtra("maxSize", maxSize));
                finish();
            }
        });
        root.addView(label);
        root.addView(seekBar);
        root.addView(ok);
        setContentView(root);
    }
}

// Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch is not served): only what the project uses.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}

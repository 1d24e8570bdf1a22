package app.syteno.android.ui.activities

import androidx.appcompat.app.AppCompatActivity

/** A host of screens other than HomeActivity; back on its bottom tabs closes its task. */
class MainActivity : AppCompatActivity()

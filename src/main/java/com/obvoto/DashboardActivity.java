package com.obvoto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity the splash hands over to.
 */
public class DashboardActivity extends AppCompatActivity {
}

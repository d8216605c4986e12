// TEMPORARY placeholder until the merged HomeActivity lands
// (not public and in a file of its own name: the pom's exclude of activity/HomeActivity.java applies to stubs/java too).
package com.obvenex.edgelightpro.activity;

import androidx.appcompat.app.AppCompatActivity;

class HomeActivity extends AppCompatActivity {
}

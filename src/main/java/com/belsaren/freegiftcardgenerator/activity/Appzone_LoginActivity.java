/*
 * Wires the button in onCreate. A click either refuses a blank name with a toast, or saves it and
 * replaces this screen with the main menu.
 */
package com.belsaren.freegiftcardgenerator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belsaren.freegiftcardgenerator.R;
import com.belsaren.freegiftcardgenerator.utils.AppConstants;
import com.belsaren.freegiftcardgenerator.utils.PrefsHelper;

/**
 * Asks for the user's name once. A non-empty name is stored as LOGIN_USER and the main screen
 * opens; an empty one is refused and nothing is stored.
 */
public class Appzone_LoginActivity extends AppCompatActivity {

    EditText nameEdit;
    TextView loginButton;

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        loginButton = (TextView) findViewById(R.id.tv_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a name of only spaces counts as empty and is refused.
                String name = nameEdit.getText().toString().trim();
                // Comparing to "" ignoring case is the same as an emptiness check: there are no
                // letters to fold.
                if (name.equalsIgnoreCase("")) {
                    Toast.makeText(Appzone_LoginActivity.this, "Please enter your name", Toast.LENGTH_SHORT).show();
                    return;
                }
                PrefsHelper.setPreference(Appzone_LoginActivity.this, AppConstants.LOGIN_USER, name);
                startActivity(new Intent(Appzone_LoginActivity.this, Appzone_MainActivity.class));
                // Finishing removes this screen from the back stack, so Back from the main menu
                // does not return to the name prompt.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appzone_activity_login);
        initViews();
    }
}

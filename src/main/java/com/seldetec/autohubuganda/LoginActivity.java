/*
 * Reads the email and password fields when Login runs and shows a short toast for whichever field
 * is empty. When both hold text, it asks FirebaseAuth to sign in. On success the screen finishes
 * and returns to the screen that started it; on failure it toasts the exception's message.
 */
package com.seldetec.autohubuganda;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs the user in with email and password, then finishes back to the screen that opened it.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText emailEditText, passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
    }

    /**
     * One click shows at most one toast, and an empty email wins even when the password is empty
     * too. Sign-in only starts with both fields non-empty, and the text is not trimmed, so a lone
     * space counts as filled.
     */
    public void Login(View view) {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        if (email.isEmpty()){
            Toast.makeText(this, "Please write Email!", Toast.LENGTH_SHORT).show();
        }
        else if (password.isEmpty()){
            Toast.makeText(this, "Please write Password!", Toast.LENGTH_SHORT).show();
        }
        else {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // This listener runs later on the main thread, after
                    // signInWithEmailAndPassword has already returned.
                    if (task.isSuccessful()){
                        finish();
                    }else {
                        Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}

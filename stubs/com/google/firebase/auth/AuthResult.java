// Stand-in for Firebase Authentication's AuthResult: what a finished sign-in gives; the app
// only waits for the task, so it carries nothing.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}

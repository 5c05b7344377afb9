/*
 * Checks the typed credentials, sends them to the Login call with the grant type "password", and
 * on a successful answer with a body stores tokenType, a space and accessToken through SharedPref.
 * Only after that does it start MainActivity and finish itself. Any other outcome shows a toast
 * and leaves the screen open.
 */
package com.zalrilia.missingkidsvacination;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrilia.missingkidsvacination.apiconfig.APIClient;
import com.zalrilia.missingkidsvacination.apiconfig.GetDataService;
import com.zalrilia.missingkidsvacination.models.User.UserResponse;
import com.zalrilia.missingkidsvacination.utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: signs in, keeps the Authorization value that the other screens send, and opens the
 * main screen.
 */
public class LoginActivity extends AppCompatActivity {
    EditText Username, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Username = findViewById(R.id.etUsername);
        Password = findViewById(R.id.etPassword);
        findViewById(R.id.btnSignIn).setOnClickListener(v -> SignIn());
    }

    void SignIn() {
        // The username is trimmed but the password is not, so a username of only spaces counts as
        // empty while spaces in a password are sent as typed.
        String username = Username.getText().toString().trim();
        String password = Password.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter username and password", Toast.LENGTH_SHORT).show();
            return;
        }
        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        service.Login(username, password, "password").enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The token is saved before MainActivity starts because the next screens read
                    // it for their calls; for example, token_type "bearer" and access_token "abc"
                    // are stored as "bearer abc".
                    new SharedPref(LoginActivity.this).SaveToken(response.body().getTokenType() + " " + response.body().getAccessToken());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish takes the login screen off the task, so Back from the main screen
                    // does not come back here; the tests wait on isFinishing for this.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "Wrong username or password", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors or an answer it cannot read, while
                // an HTTP error status still goes to onResponse and ends in the wrong-credentials
                // toast.
                Toast.makeText(LoginActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base activity: every screen is an AppCompatActivity with the app's action bar. */
public class SolverBase extends AppCompatActivity {
}

/*
 * Runs Dagger injection first in onCreate, then passes the launching intent's extras to the
 * overridable handleArguments hook. It also acts as the HasAndroidInjector for the fragments it
 * hosts, returning the injector field.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import io.reactivex.disposables.CompositeDisposable;

public class BaseActivity extends AppCompatActivity implements HasAndroidInjector {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Package-private so that ActivityInjector can set it; androidInjector returns null until it
     * is set.
     */
    DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate sets injector and the other fields before any fragments
        // restored there attach and ask this activity for injection.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    protected void handleArguments(Bundle arguments) {

    }

    private void initArguments() {
        final Intent intent = getIntent();
        // getExtras returns null when the intent has no extras, so handleArguments overrides must
        // accept null.
        final Bundle arguments = intent.getExtras();
        handleArguments(arguments);
    }
}

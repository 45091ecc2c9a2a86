/*
 * Application subclass that creates the dependency component when the process constructs it, then
 * in onCreate activates the analytics library with a key read from string resources and turns on
 * automatic tracking of activity lifecycles.
 */
package net.qualenix.realneed;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import di.AppComponentApi;
import di.AppComponent;

import ru.craftica.arsenal.R;

public final class App extends Application {

    public final AppComponentApi component;

    public App() {
        super();
        Preconditions.checkBuilderRequirement(this, Context.class);
        // Built in the constructor, so it exists before onCreate runs.
        component = new AppComponent(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getApplicationContext().getString(R.string.app_metrica_key))
                .build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }
}

package net.qualenix.realneed;

import android.app.Application;
import android.content.Context;

import c.c_2;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import n4.AppComponentApi;
import n4.DaggerAppComponent;

import ru.craftica.arsenal.R;

public final class App extends Application {

    public final AppComponentApi component;

    public App() {
        super();
        c_2.e(this, Context.class);
        component = new DaggerAppComponent(this, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics is activated before activity auto-tracking is turned on, and the API key comes
        // from the app's string resources.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getApplicationContext().getString(R.string.app_metrica_key))
                .build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }
}

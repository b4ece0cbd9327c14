/*
 * Shows the settings screen from the preferences XML and reacts to changes while resumed: toggling
 * the bgm key starts or stops the music service. The change listener is registered in onResume and
 * unregistered in onDestroy.
 */
package ellario.wallpaper.moving.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import ellario.wallpaper.moving.view.removegame.MyService;

import magic.gamebox.player.R;

public class GameSetFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Activity activity=requireActivity();
        // The style is applied to the activity theme before the preferences are inflated, so the
        // preference views use it.
        activity.getTheme().applyStyle(R.style.MyFragmentTheme,true);
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceScreen ps=getPreferenceScreen();
        SharedPreferences sp=ps.getSharedPreferences();
        sp.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceScreen ps=getPreferenceScreen();
        SharedPreferences sp=ps.getSharedPreferences();
        sp.registerOnSharedPreferenceChangeListener(this);
    }

    //实现OnSharedPreferenceChangeListener接口必须实现的方法
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Takes its context from the fragment's view, so the view must exist when a change
        // arrives.
        Context context=getView().getContext();
        Intent intent = new Intent(context, MyService.class);
        if(key.equals("bgm")){
            // A missing bgm value counts as true, so by default the service is started.
            if(sharedPreferences.getBoolean(key, true)==true){ //取得当前复选框的状态
                context.startService(intent);
            }
            else
            {
                context.stopService(intent);
            }
        }else if(key.equals("click")){//音效设置
            sharedPreferences.getBoolean(key, true);
        }
    }
}

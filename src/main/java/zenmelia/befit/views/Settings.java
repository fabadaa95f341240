/*
 * Activity with two checkboxes bound to the app's shared settings object. Each box starts from the
 * stored value and writes its changes back through the matching setter. The field reads BefitApp's
 * instance when the activity is constructed, so that instance must exist by then.
 */
package zenmelia.befit.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import zenmelia.befit.BefitApp;
import zenmelia.befit.R;

public class Settings extends Activity implements CompoundButton.OnCheckedChangeListener {

    private zenmelia.befit.Settings mSettings = BefitApp.getInstance().getSettings();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        CheckBox voiceCheckBox = (CheckBox) findViewById(R.id.settings_voice_prompts_checkbox);
        voiceCheckBox.setChecked(mSettings.areVoicePromptsEnabled());
        // The listener is attached after setChecked, so setting the starting value does not call a
        // setter.
        voiceCheckBox.setOnCheckedChangeListener(this);

        CheckBox socialCheckBox = (CheckBox) findViewById(R.id.settings_social_sharing_checkbox);
        socialCheckBox.setChecked(mSettings.isSocialSharingEnabled());
        socialCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves both boxes and picks the setter by view id; any other id is ignored.
        if (buttonView.getId() == R.id.settings_voice_prompts_checkbox) {
            mSettings.setVoicePromptsEnabled(isChecked);
        }
        else if (buttonView.getId() == R.id.settings_social_sharing_checkbox) {
            mSettings.setSocialSharingEnabled(isChecked);
        }
    }
}

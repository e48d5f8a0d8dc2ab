/*
 * Asks the user to confirm leaving the player. Confirming closes the hosting player activity and
 * resets the shared playlist state in Constants; cancelling only closes the dialog.
 */
package net.quavator.quavator.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.ArrayList;

import net.quavator.quavator.R;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.PlayerActivity;

public class FinishPlayerDialog extends Dialog implements View.OnClickListener{

    private Activity activity;
    String type;
    PlayerActivity playerActivity;
    ExoPlayerActivity exoPlayerActivity;

    /**
     * type selects the player class the activity is cast to: "player" means PlayerActivity and any
     * other value means ExoPlayerActivity. Passing a mismatched activity throws ClassCastException
     * here.
     */
    public FinishPlayerDialog(final Activity activity, String type) {

        super(activity);
        this.activity = activity;
        this.type = type;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.finish_player_dialog);

        // Touches outside do not close the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        Button confirmButton = (Button) findViewById(R.id.finish_confirm_button);
        Button cancelButton = (Button) findViewById(R.id.finish_cancel_button);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if("player".equals(type)) {
            playerActivity = (PlayerActivity) activity;
        }else {
            exoPlayerActivity = (ExoPlayerActivity) activity;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_cancel_button:
                dismiss();
                break;
            case R.id.finish_confirm_button:
                dismiss();
                if ("player".equals(type)) {
                    // ActivityClose is called on the cast player before finish(), so the player's
                    // close step runs while the activity is still alive.
                    playerActivity.ActivityClose();
                } else {
                    exoPlayerActivity.ActivityClose();
                }

                activity.finish();

                net.quavator.quavator.model.Constants.isPlayerClose = true;

                for (int i = 0; i < Constants.Lecture_id_ARRAY.size(); i++) {
                    Constants.Lecture_id_ARRAY.remove(i);
                }

                for (int i = 0; i < Constants.LAST_PLAY_SECTION_ARRAY.size(); i++) {
                    Constants.LAST_PLAY_SECTION_ARRAY.remove(i);
                }

                for (int i = 0; i < Constants.mNcgFilePath_ARRAY.size(); i++) {
                    Constants.mNcgFilePath_ARRAY.remove(i);
                }

                // New ArrayLists give the next playback session empty lecture id, last-section and
                // file-path lists, and Playing_INDEX 0 points at the first entry again.
                Constants.Lecture_id_ARRAY = null;
                Constants.Lecture_id_ARRAY = new ArrayList<>();
                Constants.LAST_PLAY_SECTION_ARRAY = null;
                Constants.LAST_PLAY_SECTION_ARRAY = new ArrayList<>();
                Constants.mNcgFilePath_ARRAY = null;
                Constants.mNcgFilePath_ARRAY = new ArrayList<>();
                Constants.Playing_INDEX = 0;


                break;
            default:
                break;
        }
    }

}

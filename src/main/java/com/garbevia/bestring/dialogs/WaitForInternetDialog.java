/*
 * Shows a dialog that the user cannot dismiss by tapping outside or pressing back, and waits up to
 * 30 seconds for internet. About once a second it checks both the platform's active network and
 * BaseActivity.isInternetConnected(). When both report a connection, or when the time runs out, it
 * dismisses itself and calls the host activity's onInternetConnected. The countdown starts in
 * onResume and is cancelled in onPause. The stopWaitingForInternet flag is shared by the tick,
 * finish and cancel paths, so the listener runs at most once per dialog instance.
 */
package com.garbevia.bestring.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevia.bestring.R;
import com.garbevia.bestring.activities.BaseActivity;

public class WaitForInternetDialog extends DialogFragment {

    private WaitForInternetDialogListener listener;
    @BindView(R.id.message)
    TextView messageView;
    @BindView(R.id.btn_cancel)
    Button cancelButton;

    /**
     * This flag is set only once, when a connection is found, when the time runs out, or when the
     * user cancels. After it is set, ticks do nothing and onFinish skips the listener.
     */
    boolean stopWaitingForInternet;

    public interface WaitForInternetDialogListener {
        void onInternetConnected();
    }

    public WaitForInternetDialog() {
    }

    public static WaitForInternetDialog getInstance() {
        WaitForInternetDialog dialog = new WaitForInternetDialog();
        // With cancelable set to false, only the cancel button or the timer can close the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    //region DIALOG LIFECYCLE

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View alertDialogContent = LinearLayout.inflate(getContext(),R.layout.alert_dialog,null);

        // Binding must come before the cancelButton calls below; until then the bound fields are
        // null.
        ButterKnife.bind(this,alertDialogContent);

        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.btn_cancel);


        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppDialogTheme);
        builder.setView(alertDialogContent);


        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement WaitForInternetDialogListener, this cast throws
        // ClassCastException.
        listener = (WaitForInternetDialogListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // CountDownTimer.start always begins the full 30 seconds again, so after a pause and
        // resume the wait restarts rather than continuing.
        timer.start();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the countdown while paused or destroyed; onResume starts it again.
        timer.cancel();
    }
    //endregion

    final CountDownTimer timer = new CountDownTimer(30000, 1000) {
        public void onTick(long millisUntilFinished) {
            if(!stopWaitingForInternet)
            {
                // The countdown shows whole seconds left; for example, 24,500 ms remaining
                // displays as 24.
                messageView.setText(getString(R.string.dlg_msg_waiting_for_internet,(int)millisUntilFinished/1000));

                ConnectivityManager cm =  (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null)
                {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                    // Both checks must pass; a network that is only connecting still has to
                    // satisfy BaseActivity's check.
                    if(isConnected && BaseActivity.isInternetConnected())
                    {
                        // The flag is set before dismissing so that a tick or onFinish already
                        // queued cannot notify the listener a second time.
                        stopWaitingForInternet = true;
                        dismiss();
                        listener.onInternetConnected();
                    }
                }
            }
        }

        public void onFinish() {
            // On timeout the listener is still told onInternetConnected even though no connection
            // was confirmed. This is skipped only if the user cancelled or a connection was
            // already reported.
            if(!stopWaitingForInternet)
            {
                stopWaitingForInternet = true;
                dismiss();
                listener.onInternetConnected();
            }

        }
    };


    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        // Cancelling closes the dialog without ever calling the listener.
        stopWaitingForInternet = true;
        timer.cancel();
        dismiss();
    }
}

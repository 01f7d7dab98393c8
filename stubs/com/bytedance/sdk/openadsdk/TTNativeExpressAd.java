// Stand-in for the CSJ ad SDK, which can't be had here: an express ad whose view is a solid
// placeholder of the accepted size, with a close mark that opens the dislike reasons or closes the
// interstitial dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mSlot;
    private final int mColor;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private Activity mDislikeActivity;
    private TTDislikeDialogAbstract mDislikeDialog;
    private View mView;
    private boolean mRendered;
    private Dialog mDialog;

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        mContext = context;
        mSlot = slot;
        mColor = color;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /** The placeholder ads start no downloads, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * This always gives the download type, for every ad; in the real SDK the type depends on the
     * ad that was served.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    /**
     * This stub always gives the same three reasons; in the real SDK the reasons come with each
     * served ad.
     */
    public List<FilterWord> getFilterWords() {
        return Arrays.asList(new FilterWord("Not interested"), new FilterWord("Seen it too often"),
                new FilterWord("Poor quality"));
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeActivity = activity;
        mDislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        mDislikeDialog = dialog;
    }

    /** Makes the ad's view and answers onRenderSuccess, or onRenderFail, on the main looper. */
    public void render() {
        final boolean fail = TTAdSdk.takeFailure(TTAdSdk.FAIL_RENDER);
        final float widthDp = mSlot.widthDp;
        // With a height of 0, this stub fixes the height at two thirds of the width, so a width of
        // 300 dp gives 200 dp.
        final float heightDp = mSlot.heightDp > 0 ? mSlot.heightDp : widthDp * 2 / 3;
        mView = makeView(widthDp, heightDp);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    mListener.onRenderFail(mView, "render failed", 107);
                    return;
                }
                mRendered = true;
                mListener.onRenderSuccess(mView, widthDp, heightDp);
            }
        });
    }

    /** Shows the ad in a dialog over the activity; before the render has finished it shows nothing. */
    public void showInteractionExpressAd(Activity activity) {
        if (mRendered) {
            showDialog(activity);
        }
    }

    public void destroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private View makeView(float widthDp, float heightDp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(mContext);
        view.setBackgroundColor(mColor);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp * density),
                Math.round(heightDp * density)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click here only reports the event to the listener; the real SDK also starts
                // the ad's own action, such as a download.
                mListener.onAdClicked(v, getInteractionType());
            }
        });
        TextView close = new TextView(mContext);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    private void onClose() {
        if (mDislikeDialog != null) {
            mDislikeDialog.show();
        } else if (mDislikeCallback != null) {
            final List<FilterWord> words = getFilterWords();
            String[] names = new String[words.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = words.get(i).getName();
            }
            new AlertDialog.Builder(mDislikeActivity)
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDislikeCallback.onSelected(which, words.get(which).getName());
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mDislikeCallback.onCancel();
                        }
                    })
                    .show();
        } else if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void showDialog(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mView, mView.getLayoutParams());
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mListener.onAdShow(mView, getInteractionType());
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener instanceof AdInteractionListener) {
                    ((AdInteractionListener) mListener).onAdDismiss();
                }
            }
        });
        mDialog.show();
    }
}

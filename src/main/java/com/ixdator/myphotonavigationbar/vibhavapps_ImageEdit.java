/*
 * Lets the user put text onto a preview of the navigation-bar image and then save the result.
 * onCreate shows a loading dialog while a full-screen ad loads, sizes the canvas card to the
 * navigation-bar height and shows the AppConstants.overlay bitmap in it. addtext opens a dialog
 * where the user types text and picks a colour and a font. Confirming the dialog renders the text
 * to a bitmap and adds it to the canvas as a draggable view, which a quick second tap removes.
 * option captures the whole canvas card as a bitmap, stores it in several places and finishes the
 * activity.
 */
package com.ixdator.myphotonavigationbar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.widget.PopupWindowCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixdator.myphotonavigationbar.util.AppConstants;
import com.ixdator.myphotonavigationbar.util.DraggableImageView;
import com.ixdator.myphotonavigationbar.util.FontAdapter;
import com.ixdator.myphotonavigationbar.util.ImageUtils;
import com.ixdator.myphotonavigationbar.util.PopupWindowHelper;
import com.ixdator.myphotonavigationbar.util.PrefsHelper;
import com.ixdator.myphotonavigationbar.util.vibhavapps_CustomService;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import yuku.ambilwarna.AmbilWarnaDialog;

public class vibhavapps_ImageEdit extends AppCompatActivity {

    Typeface assetTypeface;

    ImageView addButton;
    ImageView optionButton;
    TextView headerText;
    ImageView previewImage;
    CardView canvasCard;

    /**
     * Asset file loaded from the assets root as the edit field's starting typeface in addtext. The
     * drop-down fonts are read from the "font/" subfolder instead.
     */
    String defaultFontFile = "abc.ttf";
    /**
     * Starts as red and is only changed by the colour picker's OK. Because it is a field, the last
     * chosen colour carries over to later dialogs and is used when the text bitmap is made.
     */
    int textColor = Color.RED;
    ProgressDialog loadingDialog;
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views inflated by this activity go
        // through its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        // Releases the interstitial created in onCreate before the activity itself is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }

    ImageView dropButton;
    Context context;
    /**
     * Read from vibhavapps_CustomService in onCreate and used as the canvas card's height, so the
     * edit area has the height of the navigation bar.
     */
    int navBarHeight;

    EditText editText;
    ImageView okButton;
    ImageView closeButton;
    ImageView cancelButton;
    String enteredText;
    InterstitialAd interstitialAd;
    LinearLayout textLayout;
    LinearLayout colorLayout;
    LinearLayout dialogLayout;
    RelativeLayout titleLayout;
    LinearLayout buttonLayout;
    TextView titleText;
    int screenWidth, screenHeight;

    /**
     * Set only when a font is picked from the drop-down. Until then it is null, and that value is
     * passed unchanged to ImageUtils.textToBitmap.
     */
    Typeface selectedTypeface;

    /**
     * Copied from AppConstants.imageSource in onCreate and read only in option.
     */
    int saveMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibhavapps_activity_image_edit);
        // Shown straight away so the user waits while the ad loads. It can be closed from three
        // places: the 5 s timer, the load callback or the error callback.
        loadingDialog= new ProgressDialog(vibhavapps_ImageEdit.this, R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();

        final Handler delayDialog=new Handler();
        // Fallback that closes the loading dialog after 5000 ms whether or not the ad has arrived.
        delayDialog.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        },5000);

        interstitialAd = new InterstitialAd(vibhavapps_ImageEdit.this, getString(R.string.fb_interstitialmain));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());

                // On a load failure the loading dialog stays up for another 2000 ms and is then
                // closed. No ad is shown.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      loadingDialog.dismiss();
                    }
                },2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The ad is shown only when the field is set and reports it is loaded. Otherwise
                // nothing happens, and the dialog waits for the 5 s timer.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {

                } else {
                    loadingDialog.dismiss();
                    // Ad is loaded and ready to be displayed
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        headerText = findViewById(R.id.my_header_text);
        optionButton = findViewById(R.id.ivoption);
        canvasCard = findViewById(R.id.cvp);
        previewImage = findViewById(R.id.ivpre);
        addButton = findViewById(R.id.ivadd);

        // Sizes below are written for a 1080 x 1920 reference screen and scaled by the real width
        // or height using integer division.
        screenHeight  =  getResources().getDisplayMetrics().heightPixels;
        screenWidth  =  getResources().getDisplayMetrics().widthPixels;
        navBarHeight = vibhavapps_CustomService.getNavigationBarHeight(context);

        // The card is as wide as its parent and exactly navBarHeight tall.
        LinearLayout.LayoutParams canvasCardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navBarHeight);
        // The top and bottom margins are 100/1920 of the screen height. For example, on a
        // 2400-pixel-tall screen this is 2400*100/1920 = 125 px.
        canvasCardParams.setMargins(0, screenHeight*100/1920, 0, screenHeight*100/1920);
        canvasCard.setLayoutParams(canvasCardParams);

        // The add button is 316 x 116 at 1080 x 1920. On a 720 x 1280 screen this gives
        // 316*720/1080 = 210 and 116*1280/1920 = 77 px.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(316 * screenWidth / 1080, 116 * screenHeight / 1920);
        buttonParams.setMargins(0, 200 * screenHeight / 1920, 0, 0);
        addButton.setLayoutParams(buttonParams);

        headerText.setText(R.string.iedit);
        optionButton.setImageResource(R.drawable.btn_done);
        saveMode = AppConstants.imageSource;
        // Shows the shared overlay bitmap as the background the text is placed on.
        previewImage.setImageBitmap(AppConstants.overlay);

    }

    /**
     * Builds a new text dialog on every call. The shared fields (editText, okButton, textLayout,
     * …) are reassigned to this dialog's views, so the listeners below always work on the dialog
     * that is currently open.
     */
    public void addtext(View view) {

        final Dialog dialogtext;
        LayoutInflater inflaterText = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflaterText.inflate(R.layout.vibhavapps_text_dialog_new, null);
        dialogtext = new Dialog(context, R.style.Theme_Transparent);
        dialogtext.setContentView(dialogView);

        okButton=dialogView.findViewById(R.id.ivok);
        cancelButton=dialogView.findViewById(R.id.ivcancel);
        closeButton=dialogView.findViewById(R.id.ivclose);
        dropButton=dialogView.findViewById(R.id.ivdrop);
        editText=dialogView.findViewById(R.id.edittext1);
        dialogLayout=dialogView.findViewById(R.id.lineardialogt);
        textLayout=dialogView.findViewById(R.id.lineartext);
        colorLayout=dialogView.findViewById(R.id.linearcolor);
        buttonLayout=dialogView.findViewById(R.id.linearbtn);
        titleLayout=dialogView.findViewById(R.id.reltitle);
        titleText = dialogView.findViewById(R.id.tvtitle);

        // The dialog box is 969 x 903 in reference units and centred. Every size below is scaled
        // the same way from 1080 x 1920.
        LinearLayout.LayoutParams paramsdialog=new LinearLayout.LayoutParams(969 * screenWidth / 1080, 903 * screenHeight / 1920);
        paramsdialog.gravity=Gravity.CENTER;
        dialogLayout.setLayoutParams(paramsdialog);

        LinearLayout.LayoutParams paramstitle=new LinearLayout.LayoutParams(969 * screenWidth / 1080, 161 * screenHeight / 1920);
        titleLayout.setLayoutParams(paramstitle);
        titleLayout.setPadding(0,40 * screenHeight / 1920,40 * screenWidth / 1080,0);
        RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        spaceParams.setMargins(0, 30 * screenHeight / 1920, 0, 0);
        spaceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleText.setLayoutParams(spaceParams);

        RelativeLayout.LayoutParams paramsclose = new RelativeLayout.LayoutParams(90 * screenWidth / 1080, 90 * screenHeight / 1920);
        paramsclose.setMargins(0, 20 * screenHeight / 1920, 25 * screenWidth / 1080, 0);
        paramsclose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(paramsclose);
        closeButton.setPadding(0,0,0,0);

        LinearLayout.LayoutParams paramstext = new LinearLayout.LayoutParams(808 * screenWidth / 1080, 148 * screenHeight / 1920);
        paramstext.setMargins(0, 60 * screenHeight / 1920, 0, 0);
        textLayout.setLayoutParams(paramstext);

        editText.setPadding(30 * screenWidth / 1080, 0, 30 * screenWidth / 1080, 0);
        // The typeface is loaded from assets each time the dialog opens, so the edit field starts
        // in the default font even if a font was picked earlier.
        assetTypeface = Typeface.createFromAsset(getAssets(), defaultFontFile);
        editText.setTypeface(assetTypeface);

        LinearLayout.LayoutParams paramsdrop = new LinearLayout.LayoutParams(60* screenWidth / 1080, 60 * screenHeight / 1920);
        paramsdrop.setMargins(0, 0, 20 * screenWidth / 1080, 0);
        dropButton.setLayoutParams(paramsdrop);

        LinearLayout.LayoutParams paramscolor = new LinearLayout.LayoutParams(808 * screenWidth / 1080, 148 * screenHeight / 1920);
        paramscolor.setMargins(0, 70 * screenHeight / 1920, 0, 0);
        colorLayout.setLayoutParams(paramscolor);

        LinearLayout.LayoutParams paramsbtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsbtn.setMargins(50 * screenWidth / 1080, 80 * screenHeight / 1920, 50* screenWidth / 1080, 0);
        paramsbtn.gravity=Gravity.CENTER_VERTICAL;
        buttonLayout.setLayoutParams(paramsbtn);

        LinearLayout.LayoutParams paramsok = new LinearLayout.LayoutParams(316 * screenWidth / 1080, 116 * screenHeight / 1920);
        paramsok.weight=1;
        okButton.setLayoutParams(paramsok);
        cancelButton.setLayoutParams(paramsok);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogtext.dismiss();

            }
        });


        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on the current textColor. OK stores the new colour and applies
                // it to both the hint and the typed text, so the preview matches what will be
                // rendered.
                AmbilWarnaDialog ambilWarnaDialogtext=new AmbilWarnaDialog(context,textColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog a) {
                        // cancel was selected by the user
                        a.getDialog().dismiss();
                    }
                    @Override
                    public void onOk(AmbilWarnaDialog a, int color) {
                        // color was selected by the user
                        textColor = color;
                        editText.setHintTextColor(textColor);
                        editText.setTextColor(textColor);
                        a.getDialog().dismiss();
                    }
                });
                // The picker's own dialog has to be shown explicitly. Constructing
                // AmbilWarnaDialog does not display it.
                ambilWarnaDialogtext.getDialog().show();
            }
        });

        dropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dropView = inflater.inflate(R.layout.vibhavapps_listview_dropdown, null);

                // The drop-down is 800/1080 of the screen width and 973/1920 of its height. It is
                // focusable and closes on outside touches.
                final PopupWindowHelper popup = new PopupWindowHelper();
                popup.setContentView(dropView);
                popup.setWidth(screenWidth*800/1080);
                popup.setHeight(screenHeight*973/1920);
                popup.setFocusable(true);
                popup.setOutsideTouchable(true);
                popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.drop_canavs));

                ListView listView = dropView.findViewById(R.id.spinlist);
                // Rows come from AppConstants.fontNames. The clicked position indexes that same
                // array.
                listView.setAdapter(new FontAdapter(context, AppConstants.fontNames));

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // The chosen name is also stored globally in
                        // AppConstants.currentFontName. The font is loaded from the asset path
                        // "font/<name>.ttf".
                        AppConstants.currentFontName = AppConstants.fontNames[position];
                        // For a name N the font is read from the asset path "font/N.ttf". The name
                        // is used exactly as stored in the array.
                        selectedTypeface =  Typeface.createFromAsset(context.getAssets(), "font/" + AppConstants.currentFontName +".ttf");
                        editText.setTypeface(selectedTypeface);
                        popup.dismiss();
                    }

                });

                popup.setClippingEnabled(true);
                final View contentView = popup.getContentView();
                // The content is measured before showing so its width is known for centring.
                contentView.measure(PopupWindowHelper.measureSpecFromParam(popup.getWidth()),
                        PopupWindowHelper.measureSpecFromParam(popup.getHeight()));
                int yOffset = 0;
                final int popupWidth = contentView.getMeasuredWidth();
                // Centres the popup under textLayout. For example, with textLayout 808 px wide and
                // the popup 800 px, xOffset = 404 - 400 = 4.
                int centerX = textLayout.getWidth()/2;
                int xOffset = centerX - popupWidth/2;
                PopupWindowCompat.showAsDropDown(popup, textLayout, xOffset, yOffset, 0);
                // The arrow shows up while the list is open, and the dismiss listener turns it
                // back down.
                dropButton.setImageResource(R.drawable.aup);

                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        dropButton.setImageResource(R.drawable.adown);
                    }
                });
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input adds nothing and shows a toast instead. The dialog is closed in both
                // cases.
                if(editText.getText().length()!=0) {
                    enteredText = editText.getText().toString();

                    // The view is sized to the rendered bitmap, so the text shows at the bitmap's
                    // natural size.
                    Bitmap imgBitmap = ImageUtils.textToBitmap(enteredText, selectedTypeface, textColor);
                    int height = imgBitmap.getHeight();
                    int width = imgBitmap.getWidth();

                    final DraggableImageView currImage = new DraggableImageView(context);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                    // The view is placed with fixed offsets from the canvas centre. For a
                    // 1080-px-wide card the left margin is 540 - 250 = 290 px.
                    lp.leftMargin = (canvasCard.getWidth() / 2) - 250;
                    lp.topMargin = (canvasCard.getHeight() / 2) - 30;
                    currImage.setImageBitmap(imgBitmap);
                    currImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Two taps within 1000 ms remove the view. The first tap sets
                            // tapPending and schedules it to reset to 0. A tap while it is still 1
                            // removes the tapped view from the canvas.
                            if (tapPending == 0) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tapPending = 0;
                                    }
                                }, 1000);
                                tapPending = 1;
                            } else {
                                canvasCard.removeView(v);
                            }
                        }
                    });
                    // The card is the parent the added text views live in, and option captures
                    // this same card.
                    canvasCard.addView(currImage, lp);
                }
                else
                {
                    ImageUtils.showToast(context,"Please Enter Text");
                }
                dialogtext.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogtext.dismiss();
            }
        });

        dialogtext.show();


    }

    /**
     * Tap state for the double-tap removal. It is shared by every added text view, so taps on two
     * different views within one second also count as a double tap on the second.
     */
    int tapPending = 0;

    /**
     * Saves the composed canvas and closes the editor. The card is captured to a bitmap, written
     * to preferences and handed to vibhavapps_CustomService as the navigation-bar image. The
     * colour flag is cleared, and an imageKey of 1 is reset to 0.
     */
    public void option(View view) {

            // Captures the whole card, including the overlay and every text view still on it.
            Bitmap save = ImageUtils.captureViewBitmap(canvasCard);

            ImageUtils.saveBitmapToPrefs(context, save);
            vibhavapps_CustomService.setNavBarImage(save);
            PrefsHelper.putIntPref(context, AppConstants.navbarPrefsName, AppConstants.showColorKey, 0);

            // The database copy is made only when saveMode is 0, which comes from
            // AppConstants.imageSource.
            if (saveMode == 0) {
                ImageUtils.storeBitmapInDatabase(context, save);
            }
            if (PrefsHelper.getIntPref(context, AppConstants.navbarPrefsName, AppConstants.imageKey) == 1) {
                PrefsHelper.putIntPref(context, AppConstants.navbarPrefsName, AppConstants.imageKey, 0);
            }
        finish();
    }

}

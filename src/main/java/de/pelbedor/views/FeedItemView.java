/*
 * A feed row that shows one item's texts, image, buttons and an optional blurred header, and can
 * swap its first child for an inline video player. bind stores the item, provider, position and
 * cell; the first bind also runs initialize, which registers the row, finds its views, colours
 * them and starts the image load. The image load callbacks drive the progress bar and the blurred
 * header, which comes from the image cache or from a background blur whose result
 * BlurResultCallback delivers only while the row still holds the same item. attachVideo replaces
 * the thumbnail child with a player and subscribes to the bus. A PlaybackEvent, the end of
 * playback or detaching from the window releases the player and puts the thumbnail back.
 * detachVideoView and attachVideoView move the player view out of the row and back with its saved
 * layout params, and videoAttached marks the time it is away.
 */
package de.pelbedor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.ImageLoadedListener;
import com.android.volley.VolleyError;
import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.events.PlaybackEvent;
import com.veltavo.fusion.mobile.util.DeviceUtil;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.veltavo.fusion.mobile.data.IFeedItem;
import com.dni.vod.dmax.de.R;
import com.squareup.otto.Subscribe;
import de.pelbedor.fragments.CellLayoutProvider;
import de.pelbedor.video.VideoPlayerView;
import de.pelbedor.utils.ImageBlurTask;

import java.util.Locale;

@SuppressLint("ViewConstructor")
public class FeedItemView extends RelativeLayout implements ImageLoadedListener {

    /**
     * Views carrying this tag get the configured background colour at alpha 200 in applyColors.
     */
    final private static String backgroundTag = "item_background";
    final private Context context;
    /**
     * Static final, so it is read once per class load and later config changes do not reach it.
     */
    private final static int actionBarColor = AppConfig.getColor("action_bar");
    CellLayoutProvider feedListener;
    private ProgressBar progressBar;
    private ItemImageView image;
    private TextView longDescriptionView;
    private TextView descriptionView;
    private View labelView;
    private TextView titleView;
    private View splitterView;
    private TextView subtitleView;
    private ImageView actionButton;
    private TextView listLabel;
    /**
     * Package-visible so that BlurResultCallback can compare it by identity and the click
     * listeners can read it when they fire.
     */
    IFeedItem item;
    /**
     * Keeps initialize to the first bind, so later binds reuse the views already found.
     */
    private boolean initialized = false;
    /**
     * Passed to the provider in registerItemView and playItem; bind treats 0 differently when
     * setting the row background.
     */
    private int position;
    private int cell;
    /**
     * Stays null when the layout has no header; onImageLoaded and onCacheMiss then skip all blur
     * work.
     */
    BlurryImageView blurredImage;


    /**
     * These setters do nothing when the layout has no matching view.
     */
    public void setTitle(final String title){

        if(null != titleView)
         titleView.setText(title);

    }public void setSubtitle(final String subtitle){

        // The splitter shows only under a subtitle.
        if(null != subtitleView){
            subtitleView.setText(subtitle);
            if(null != splitterView){
                // An empty subtitle hides the splitter. Any other text, even a single space, shows
                // it.
                splitterView.setVisibility("".equals(subtitle) ? GONE : VISIBLE);
            }
        }


    }
    public void setLongDescription(final String longDescription){

        if(null != longDescriptionView)
            longDescriptionView.setText(longDescription);

    } public void setDescription(final String description){

        if(null != descriptionView)
            descriptionView.setText(description);

    }
    /**
     * These getters return null when the layout has no matching view.
     */
    public TextView getTitle(){
        return titleView;
    }

    public TextView getSubtitle(){
        return subtitleView;
    }

    public TextView getLongDescription(){
        return longDescriptionView;
    }

    public TextView getDescription(){
        return descriptionView;
    }

    public FeedItemView(final Context context) {
      super(context);
      this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {


        // When the bounds change, the current item is set on the image again before the children
        // are laid out.
        if (changed) {
            this.image.setImage(item);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Needs feedListener, position and item already set, which bind does before calling this. The
     * loaded listener is set before setImage so that the load callbacks reach this row.
     */
    private void initialize() {

        registerItemView();
        findViews();
        applyColors();
        image.setLoadedListener(this);
        image.setImage(item);

    }

    private void registerItemView() {
        feedListener.registerItemView(this, position);
    }



    /**
     * An id missing from the layout leaves its field null. The layout must contain image,
     * progressBar and labelView, because they are used without checks.
     */
    private void findViews() {
        blurredImage = findViewById(R.id.blurred_image_header);
        longDescriptionView = findViewById(R.id.item_long_description);
        descriptionView = findViewById(R.id.item_description);
        labelView = findViewById(R.id.item_label);
        image = findViewById(R.id.home_item_image);
        titleView = findViewById(R.id.item_title);
        subtitleView = findViewById(R.id.item_subtitle);
        progressBar = findViewById(R.id.item_progress_bar);
        actionButton = findViewById(R.id.action_button);
        redirectButton = findViewById(R.id.redirect_button);
        listLabel = findViewById(R.id.list_label);
        splitterView = findViewById(R.id.item_splitter);
    }

    private void applyColors() {

        final int textPrimaryColor = AppConfig.getColor("text_primary");

        if(splitterView != null)
        splitterView.setBackgroundColor(textPrimaryColor);

        if(descriptionView != null)
        descriptionView.setTextColor(textPrimaryColor);

        if(longDescriptionView != null)
        longDescriptionView.setTextColor(textPrimaryColor);

        if(titleView != null)
        titleView.setTextColor(textPrimaryColor);

        if(subtitleView != null)
        subtitleView.setTextColor(textPrimaryColor);

        // setAlpha(200) on the ColorDrawable just set, on the 0–255 scale, makes the background
        // about 78% opaque.
        for(final View view : DeviceUtil.findViewsWithTag(this,backgroundTag)){
            view.setBackgroundColor(AppConfig.getColor("background"));
            view.getBackground().setAlpha(200);
        }


    }

    /**
     * Reuses a cached blurred bitmap when one exists. Otherwise it starts a blur sized to the
     * image and as tall as the label. The result comes back through BlurResultCallback, which
     * drops it if the row has been rebound in the meantime.
     */
    @Override
    public void onImageLoaded(final Bitmap bitmap) {

        if (null != blurredImage) {

            final Bitmap cachedImage = AppContainer.getImageCache().getBitmap(getBlurCacheKey());
            if(cachedImage != null){
                blurredImage.setOriginalImage(cachedImage);
            }else{
                new ImageBlurTask(context)
                        .setCacheKey(getBlurCacheKey())
                        .setBlurHeight(labelView.getHeight())
                        .setSize(image.getWidth(), image.getHeight())
                        .setCallback(new BlurResultCallback(this))
                        .execute(bitmap);
            }

        }

        // The progress bar is hidden whether the blur came from the cache or is still pending.
        progressBar.setVisibility(GONE);


    }

    /**
     * The image's key with "#frost" appended, so "abc" becomes "abc#frost" and the blurred copy
     * never shares a key with the plain one. It is null when there is no image view.
     */
    private String getBlurCacheKey() {
        return null != image ? image.getCacheKey() + "#frost" : null;
    }





    @Override
    public void onImageLoadError(VolleyError error) {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onCacheMiss() {
        // The old header is cleared so that the previous item's blur does not stay on screen while
        // the new image loads.
        progressBar.setVisibility(VISIBLE);
        if(null != blurredImage) blurredImage.setImageDrawable(null);

    }

    public int getPosition() {
        return position;
    }

    public int getCell() {
        return cell;
    }

    public VideoPlayerView getVideoView() {
        return videoView;
    }

    /**
     * Non-null only between attachVideo and releaseVideo.
     */
    private VideoPlayerView videoView;
    private ImageView redirectButton;
    /**
     * The child removed to make room for the player, kept so that restoreChildView can put it
     * back.
     */
    private View thumbnailView;

    /**
     * Does nothing when a player already exists or the row has no children. Child 0 is treated as
     * the thumbnail, and its measured width sizes the inflated player. Registering on the bus lets
     * PlaybackEvent reach onVideoEvent until releaseVideo unregisters.
     */
    public void attachVideo(){

        if(null == videoView){

            thumbnailView = getChildAt(0);
            if(thumbnailView != null){

                videoView = new VideoPlayerView(getContext());
                final int width = thumbnailView.getMeasuredWidth();

                removeView(thumbnailView);

                final ImageView logo = videoView.inflateLayout(this,R.layout.video_item,width).findViewById(R.id.logo);
                logo.setImageBitmap(AppContainer.getBrandingResources().getImage("video-logo"));
                videoView.setOnCompletionListener(new VideoCompletionListener(this));
                videoView.setItem(item);
                AppContainer.getBus().register(this);
            }


        }
    }


    /**
     * Any PlaybackEvent restores the thumbnail, whatever it carries.
     */
    @Subscribe
    public void onVideoEvent(final PlaybackEvent event){
        restoreChildView();
    }

    /**
     * Releasing first removes the child at index 0, so the thumbnail goes back into that slot.
     */
    final void restoreChildView(){

        if(videoView != null){
            releaseVideo();
        }

        addView(thumbnailView,0);
        thumbnailView = null;

    }

    @Override
    protected void onDetachedFromWindow() {

        // Releases the player only when one exists, so a row leaving the window does not keep its
        // player.
        if(videoView != null){
            restoreChildView();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Requires videoView to be non-null. It unregisters from the bus before releasing, so no
     * further events arrive. It then removes whatever child is at index 0.
     */
    public void releaseVideo() {
        AppContainer.getBus().unregister(this);
        videoView.setOnCompletionListener(null);
        Log.d("VideoFragment","Unsetting Video : " + videoAttached);
        videoView.release();
        videoView = null;
        if(null != getChildAt(0))
            removeViewAt(0);
    }

    /**
     * Acts only when the button is not GONE, so a button hidden that way stays hidden.
     * showArrowButton has no such check.
     */
    public void showPlayButton(){
        if(actionButton != null && actionButton.getVisibility() != GONE){
            actionButton.setVisibility(VISIBLE);
            actionButton.setImageBitmap(AppContainer.getBrandingResources().getImage("item-play-button"));
            // Not clickable, so taps go to the row's own listener.
            actionButton.setClickable(false);
        }
    }

    public void showArrowButton(){
        if(actionButton != null) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setImageBitmap(AppContainer.getBrandingResources().getImage("item-arrow-right"));
            actionButton.setClickable(false);
        }

    }

    /**
     * bind sets a listener right after this call, and setting a listener makes the button
     * clickable again.
     */
    public void showRedirectButton(){
        if(redirectButton != null) {
            redirectButton.setVisibility(VISIBLE);
            redirectButton.setImageBitmap(AppContainer.getBrandingResources().getImage("item-arrow-right"));
            redirectButton.setClickable(false);
        }

    }

    /**
     * false clears clickability, background and listener; true only sets the background drawable.
     */
    private void setItemClickable(final boolean status){
        if(status){
            setBackgroundDrawable(DrawableFactory.createBackground(actionBarColor));
        }else{
            setClickable(status);
            setBackgroundDrawable(null);
            setOnClickListener(null);
        }

    }

    /**
     * A null item is ignored. A playable item goes to playItem with the row position and the
     * item's own position, and any other item is opened.
     */
    final void onContentClick(){

        if(null != item){

            if(item.isPlayable()){
                feedListener.playItem(this,position, item.getItemPosition());
            }else{
                feedListener.openItem(item);
            }

        }

    }

    /**
     * Returns null when there is no player. Otherwise it detaches the player view while keeping
     * its layout params and sets videoAttached, which VideoCompletionListener reads.
     */
    public View detachVideoView(){

        final View view;

        if(videoView == null){

            view = null;

        }else{

            view= videoView.getPlayerView();
            layoutParams = view.getLayoutParams();
            videoAttached = true;
            detachViewFromParent(view);

        }

        return view;

    }

    /**
     * True while the player view is out of the row through detachVideoView.
     */
    boolean videoAttached = false;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * Expects an earlier detachVideoView call; without it, layoutParams is still null. The view
     * returns at index 0.
     */
    public void attachVideoView(final View video){

          attachViewToParent(video, 0, layoutParams);
          videoAttached = false;
          video.requestLayout();
    }

    /**
     * Fields are stored first because initialize reads them.
     */
    public FeedItemView bind(final IFeedItem feedItem, final CellLayoutProvider feedListener, final int position, final int cell){

        this.feedListener = feedListener;
        this.position = position;
        this.cell = cell;
        this.item = feedItem;

        if (initialized) {

            this.image.setImage(item);

            // A zero size means the image has not been laid out yet, and onLayout handles it
            // later. A view that is already sized would see no bounds change, so it loads here
            // instead.
            if(image.getWidth()!=0 && image.getHeight()!=0){
                image.loadForSize(image.getWidth(),image.getHeight());
            }



        } else {
            initialize();
            initialized = true;
        }

        final Locale locale = AppConfig.getLocale();

        // Upper-cased with the configured locale; the item's title and subtitle must be non-null.
        setTitle(item.getTitle().toUpperCase(locale));
        setSubtitle(item.getSubTitle().toUpperCase(locale));
        setDescription(item.getShortDescription());
        setLongDescription(item.getLongDescription());

        if(item.isPlayable()){
            showPlayButton();
        }else{
            showArrowButton();
        }

        // The redirect button is shown only for items that have a series id, and hidden otherwise.
        if(null != redirectButton && item.getSeriesId() != null){
            showRedirectButton();
            redirectButton.setOnClickListener(new RedirectClickListener(this));
        }else if(null != redirectButton){
            redirectButton.setVisibility(GONE);
        }

        if(this.position == 0){
            setItemClickable(false);
        } else {
            setItemClickable(true);
        }

        if(null != listLabel) {
            listLabel.setText(AppConfig.getString("label-more-episodes").toUpperCase(locale));
            listLabel.setTextColor(AppConfig.getColor("color_item_label"));
        }

        // Each bind makes the row clickable and replaces its listener with a new one for the
        // current item.
        this.setClickable(true);

        this.setOnClickListener(new ItemClickListener(this));

        return this;
    }












}

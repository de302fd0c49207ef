/*
 * Shared base for full-screen panorama image viewers: a subclass supplies the VrController through
 * createController, and this class wires the on-screen controls to it and forwards lifecycle
 * events. Two button pairs swap visibility on click. One pair switches the controller's display
 * mode between 101 and 102, and the other animates the effect camera to a distant view and back. A
 * spinner lists the interactive modes from the static modeNames table and passes selections to the
 * controller's interactive mode manager. Pause and resume reach the interactive manager and the
 * playback view, while destroy and configuration changes are posted as tasks to GL threads.
 */
package com.bravedor.videoplayer360;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.ModeItemListener;
import app.gallery.ModeSelector;
import app.gallery.ViewAnimationListener;
import app.panorama.EffectSource;
import app.panorama.Playback;
import app.panorama.ReleaseCallback;
import app.panorama.VrController;
import app.panorama.mode.ModeSwitcher;
import app.panorama.mode.interactive.InteractiveModeManager;
import app.panorama.mode.interactive.InteractiveStrategy;

public abstract class ImageSupportiveActivity extends AppCompatActivity {
    public ImageView normalView;
    public ImageView cardboardView;
    public ImageView planetView;
    public ImageView cameraView;
    public ValueAnimator animator;
    public VrController vrController;
    /**
     * Keyed by interactive mode id; SparseArray keeps its keys sorted, so spinner positions 0, 1
     * and 2 match ids 1, 2 and 3.
     */
    public static final SparseArray<String> modeNames = new SparseArray<>();

    //Interactive modes
    static {
        modeNames.put(1, "MOTION");
        modeNames.put(2, "TOUCH");
        modeNames.put(3, "MOTION & TOUCH");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_supportive);
        // Later code reads vrController directly, for example the spinner setup below and
        // onResume, so createController must not return null.
        vrController=createController();

        normalView=findViewById(R.id.normalView);
        normalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides this button and shows its counterpart before switching, so the visible
                // icon offers the other mode.
                normalView.setVisibility(View.GONE);
                cardboardView.setVisibility(View.VISIBLE);
                try {
                    ModeSwitcher displayModeSwitcher = vrController.displayModeSwitcher;
                    // The mode field is updated before switchMode is called, nothing happens when
                    // the mode is already 101, and failures are only printed.
                    if (101 != displayModeSwitcher.mode) {
                        displayModeSwitcher.mode = 101;
                        displayModeSwitcher.switchMode(ImageSupportiveActivity.this, 101);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        cardboardView=findViewById(R.id.cardboardView);
        cardboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardboardView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
                try{
                    ModeSwitcher displayModeSwitcher = vrController.displayModeSwitcher;
                    // Mirror of the normal button: it switches to 102 only if 102 is not already
                    // current.
                    if (102 != displayModeSwitcher.mode) {
                        displayModeSwitcher.mode = 102;
                        displayModeSwitcher.switchMode(ImageSupportiveActivity.this, 102);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        planetView=findViewById(R.id.planetView);
        planetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                planetView.setVisibility(View.GONE);
                cameraView.setVisibility(View.VISIBLE);

               try{
                   EffectSource effectSource = vrController.effect;
                   // Each holder runs from the camera's current value to a target: near goes to
                   // -0.5, eyeZ to 18, pitch and yaw to 90 and roll to 0, so the animation starts
                   // from wherever the view is now.
                   PropertyValuesHolder distanceFrom = PropertyValuesHolder.ofFloat("near", effectSource.camera.near, -0.5F);
                   PropertyValuesHolder distanceTo = PropertyValuesHolder.ofFloat("eyeZ", effectSource.camera.eyeZ, 18.0F);
                   PropertyValuesHolder rotationFrom = PropertyValuesHolder.ofFloat("pitch", effectSource.getPitch(), 90.0F);
                   PropertyValuesHolder rotationToV = PropertyValuesHolder.ofFloat("yaw", effectSource.getYaw(), 90.0F);
                   PropertyValuesHolder rotateToRoll = PropertyValuesHolder.ofFloat("roll", effectSource.getRoll(), 0.0F);
                   animateTo(ImageSupportiveActivity.this, effectSource,
                           new PropertyValuesHolder[]{distanceFrom, distanceTo, rotationFrom, rotationToV, rotateToRoll});
               }catch (Exception e)
               {
                   e.printStackTrace();
               }
            }
        });
        cameraView=findViewById(R.id.cameraNormal);
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                planetView.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.GONE);
                try{
                    EffectSource effectSource = vrController.effect;
                    // Restores the default view by animating near, eyeZ, pitch, yaw and roll from
                    // their current values back to 0.
                    PropertyValuesHolder distanceFrom = PropertyValuesHolder.ofFloat("near", effectSource.camera.near, 0.0F);
                    PropertyValuesHolder distanceTo = PropertyValuesHolder.ofFloat("eyeZ", effectSource.camera.eyeZ, 0.0F);
                    PropertyValuesHolder rotationFrom = PropertyValuesHolder.ofFloat("pitch", effectSource.getPitch(), 0.0F);
                    PropertyValuesHolder rotationToV = PropertyValuesHolder.ofFloat("yaw", effectSource.getYaw(), 0.0F);
                    PropertyValuesHolder rotateToRoll = PropertyValuesHolder.ofFloat("roll", effectSource.getRoll(), 0.0F);
                    animateTo(ImageSupportiveActivity.this, effectSource,
                            new PropertyValuesHolder[]{distanceFrom, distanceTo, rotationFrom, rotationToV, rotateToRoll});
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


        //Interactive modes
        ModeSelector interactiveModeSelector = new ModeSelector(this);
        // The selector holds the same static SparseArray object and starts with the interactive
        // manager's current mode selected.
        SparseArray<String> modes = interactiveModeSelector.modes = modeNames;
        interactiveModeSelector.selectedMode = vrController.interactiveModeManager.mode;
        interactiveModeSelector.listener = new ModeSelector.Listener() {
            @Override
            public void onModeSelected(int mode) {
                // The chosen spinner entry is passed as a mode id to the interactive mode manager.
                vrController.interactiveModeManager.switchMode(ImageSupportiveActivity.this, mode);
            }
        };
        if (modes != null) {
            Spinner spinner = (Spinner) findViewById(R.id.spinner_interactive);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(interactiveModeSelector.context, R.layout.custom_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Entries are added in key order, which matches the positions that indexOfKey returns
            // below.
            for (int i = 0; i < interactiveModeSelector.modes.size(); i++) {
                adapter.add((String) interactiveModeSelector.modes.valueAt(i));
            }
            spinner.setAdapter(adapter);
            // Falls back to the first entry when the current mode has no name
            int indexOfKey = interactiveModeSelector.modes.indexOfKey(interactiveModeSelector.selectedMode);
            // Example: current mode 2 gives index 1, which selects "TOUCH"; a mode outside 1 to 3
            // gives -1.
            spinner.setSelection(indexOfKey != -1 ? indexOfKey : 0);
            spinner.setOnItemSelectedListener(new ModeItemListener(interactiveModeSelector));
        }






    }

    /**
     * Called once in onCreate after the layout is set; every later step uses the returned
     * controller through vrController.
     */
    public abstract VrController createController();


    @Override
    public void onResume() {
        super.onResume();
        // The playback is cast to Playback.ViewPlayback, and its view is resumed only when a
        // playback exists.
        vrController.interactiveModeManager.onResume(this);
        Playback playback = vrController.playback;
        if (playback != null) {
            ((Playback.ViewPlayback) playback).view.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        InteractiveModeManager interactiveModeManager = vrController.interactiveModeManager;
        // Marks the interactive manager as not resumed before the active strategy is switched off.
        interactiveModeManager.resumed = false;
        // Turn off the current interaction strategy if it is still active
        if (((InteractiveStrategy) interactiveModeManager.strategy).isActive(this)) {
            ((InteractiveStrategy) interactiveModeManager.strategy).deactivate(this);
        }
        Playback playback = vrController.playback;
        if (playback != null) {
            ((Playback.ViewPlayback) playback).view.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release work is queued to run on the GL thread, and only then is the thread flagged as
        // destroyed.
        vrController.glThread.post(new ReleaseCallback(vrController));
        vrController.glThread.destroyed = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        InteractiveModeManager interactiveModeManager = vrController.interactiveModeManager;
        // The change is not handled on this thread; a task carrying this activity is posted to the
        // interactive manager's GL thread.
        interactiveModeManager.glThread.post(new InteractiveModeManager.ConfigurationTask(interactiveModeManager, this));
    }

    //Animates the effect's camera properties over two seconds
    public static void animateTo(ImageSupportiveActivity activity, EffectSource effectSource, PropertyValuesHolder[] holders) {
        // Cancels any running camera animation first, so a quick second tap restarts from the
        // current values instead of leaving two animators writing the same properties.
        if (activity.animator != null) {
            activity.animator.cancel();
        }
        // Runs for 2000 ms, and each frame goes to a ViewAnimationListener built with the activity
        // and the effect source.
        activity.animator = ValueAnimator.ofPropertyValuesHolder(holders).setDuration(2000);
        activity.animator.addUpdateListener(new ViewAnimationListener(activity, effectSource));
        activity.animator.start();
    }

}

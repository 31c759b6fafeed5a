/*
 * Shows one Qur'an chapter's verses with an English or Urdu translation in a list, and can
 * download that chapter's recitation mp3 through DownloadManager and play or pause it through the
 * bound MyMediaPlayerService. onCreate reads the chapter, verse and language extras, builds the
 * remote URL and the local file path, loads the verses from DataBaseHelper, and wires up the list,
 * the settings dialog, the left-edge scrubber and the bookmark/share boom menu. During playback a
 * Handler loop polls the service position every 100 ms and compares it with the per-verse start
 * times in ts to scroll the list, and the local "audcomp-event" broadcast resets the playback
 * state. onStart binds the service and onServiceConnected sets mService, so the tap, menu and
 * polling code all need that binding to have completed first.
 */
package com.meldelio.quranandtafseer.activities;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.meldelio.quranandtafseer.R;
import com.meldelio.quranandtafseer.adapters.TranslationAdapter;
import com.meldelio.quranandtafseer.helpers.DataBaseHelper;
import com.meldelio.quranandtafseer.helpers.MetaDataStrClass;
import com.meldelio.quranandtafseer.helpers.MyMediaPlayerService;
import com.meldelio.quranandtafseer.helpers.PinterestView;
import com.meldelio.quranandtafseer.helpers.Timings;
import com.meldelio.quranandtafseer.helpers.Utilities;
import com.meldelio.quranandtafseer.models.Ayah;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.OnBoomListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class TranslationActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy. It is used both to load the chapter's verses and
     * to flip bookmark flags.
     */
    DataBaseHelper db;
    private DownloadManager mgr=null;
    /**
     * Id returned by mgr.enqueue in startDownload, or -1 before any download starts. queryStatus
     * filters on it.
     */
    private long lastDownload=-1L;
    private ListView quranlist;
    /**
     * Remote mp3 URL built in onCreate and passed to startDownload.
     */
    public String path;
    /**
     * Local destination for the chapter audio, in the public Downloads folder, named chapter title
     * + reciter + ".mp3". startDownload writes to the same name, and file.exists() on this path is
     * how the activity decides whether the audio has been downloaded.
     */
    String filepath;
    private String siteprefix, reciterprefix, chapterprefix;
    private String[] reciters = {"1. Nasser bin Ali Al-Qatami", "2. Abdur Rahman As Sudais"};
    private MenuItem audMenuItem;

    private TranslationAdapter mAdapter;
    /**
     * These two flags pick the branch of the audio menu item: download, start/resume, or pause.
     */
    private boolean isAudDownloaded, isAudPlaying;
    private Utilities utils;
    /**
     * cid is the 1-based chapter number and is used as cid-1 to index chaptersArray and the timing
     * tables. vid is the 1-based verse to scroll to on open. reciter picks the URL prefix and the
     * timing table.
     */
    private int cid, reciter, ev, sv, vid;
    /**
     * Verse start times for the chapter, indexed by position. They are compared directly with the
     * service's getPosition value.
     */
    private int[] ts;
    private boolean isRepeat=false;
    /**
     * Verses of the current chapter in list order. bookmarkAyah replaces the whole list.
     */
    private ArrayList<Ayah> ayahs;
    private PinterestView pinterestView;
    private SegmentedGroup segment;
    private LinearLayout chhupalayout;
    /**
     * Holds 114 titles; chapter n sits at index n-1. The titles are used for the action bar title,
     * the file name, the download description and the shared subject.
     */
    private String[] chaptersArray={"1. Al-Fatihah","2. Al-Baqarah","3. 'Ali `Imran","4. An-Nisa'","5. Al-Ma'idah","6. Al-'An`am","7. Al-'A`raf","8. Al-'Anfal","9. At-Tawbah","10. Yunus","11. Hud","12. Yusuf","13. Ar-Ra`d","14. 'Ibrahim","15. Al-Hijr","16. An-Nahl","17. Al-'Isra'","18. Al-Kahf","19. Maryam","20. Taha","21. Al-'Anbya'","22. Al-Haj","23. Al-Mu'minun","24. An-Nur","25. Al-Furqan","26. Ash-Shu`ara'","27. An-Naml","28. Al-Qasas","29. Al-`Ankabut","30. Ar-Rum","31. Luqman","32. As-Sajdah","33. Al-'Ahzab","34. Saba'","35. Fatir","36. Ya-Sin","37. As-Saffat","38. Sâd","39. Az-Zumar","40. Ghafir","41. Fussilat","42. Ash-Shuraa","43. Az-Zukhruf","44. Ad-Dukhan","45. Al-Jathiyah","46. Al-'Ahqaf","47. Muhammad","48. Al-Fath","49. Al-Hujurat","50. Qaf","51. Adh-Dhariyat","52. At-Tur","53. An-Najm","54. Al-Qamar","55. Ar-Rahman","56. Al-Waqi`ah","57. Al-Hadid","58. Al-Mujadila","59. Al-Hashr","60. Al-Mumtahanah","61. As-Saf","62. Al-Jumu`ah","63. Al-Munafiqun","64. At-Taghabun","65. At-Talaq","66. At-Tahrim","67. Al-Mulk","68. Al-Qalam","69. Al-Haqqah","70. Al-Ma`arij","71. Nuh","72. Al-Jinn","73. Al-Muzzammil","74. Al-Muddaththir","75. Al-Qiyamah","76. Al-'Insan","77. Al-Mursalat","78. An-Naba'","79. An-Nazi`at","80. `Abasa","81. At-Takwir","82. Al-'Infitar","83. Al-Mutaffifin","84. Al-'Inshiqaq","85. Al-Buruj","86. At-Tariq","87. Al-'A`la","88. Al-Ghashiyah","89. Al-Fajr","90. Al-Balad","91. Ash-Shams","92. Al-Layl","93. Ad-Duhaa","94. Ash-Sharh","95. At-Tin","96. Al-`Alaq","97. Al-Qadr","98. Al-Bayyinah","99. Az-Zalzalah","100. Al-`Adiyat","101. Al-Qari`ah","102. At-Takathur","103. Al-`Asr","104. Al-Humazah","105. Al-Fil","106. Quraysh","107. Al-Ma`un","108. Al-Kawthar","109. Al-Kafirun","110. An-Nasr","111. Al-Masad","112. Al-'Ikhlas","113. Al-Falaq","114. An-Nas"};
    /**
     * A value of 1 loads through getEngTransChapter and 2 through getUrduTransChapter. It also
     * decides which tafseer selection is passed on.
     */
    int selLang;
    private static ArrayList<MetaDataStrClass> metaDataList;
    private MyMediaPlayerService mService;
    /**
     * Created while the activity is constructed, so mUpdateTimeTask runs on the main thread and
     * can touch the list.
     */
    private Handler updateHandler = new Handler();
    private SharedPreferences pref;
    BoomMenuButton bmb;
    /**
     * A single Toast is reused so rapid scrubber moves update its text instead of queuing many
     * toasts.
     */
    Toast nvToast;
    public AlertDialog.Builder alertbox;
    AlertDialog settings;
    AlertDialog.Builder settingsDialog;
    EditText editsearch;
    /**
     * selcolview is the row last long-pressed and highlighted. Its highlight is cleared when a
     * boom button or the background is clicked.
     */
    View selcolview, leftView;
    /**
     * playingpos is the index of the next verse the scroll loop waits for. currAyahIndex is the
     * long-pressed list position plus one.
     */
    int playingpos, currAyahIndex;

    File file;
    CheckBox displayTranslit;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_translation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Iconify.with(new FontAwesomeModule());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The starting intent must carry a "chapter" extra from 1 to 114, because cid-1 indexes
        // chaptersArray and the timings below. vid defaults to 0 and selection defaults to 1.
        Intent intent = getIntent();
        Bundle ext = intent.getExtras();
        if (ext!=null) {
            cid=ext.getInt("chapter");
            vid=ext.getInt("vid", 0);
            selLang = ext.getInt("selection", 1);
        }

        playingpos = 0;  currAyahIndex = 0;
        mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Both DownloadManager receivers are registered for the activity's whole life and
        // unregistered in onDestroy.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        alertbox = new AlertDialog.Builder(this);
        utils = new Utilities();
        quranlist = (ListView) findViewById(R.id.quran_list);
        quranlist.setScrollingCacheEnabled(false);
        // The scrubber strip starts fully transparent. It becomes half visible only while it is
        // being dragged.
        leftView = findViewById(R.id.leftView); leftView.setAlpha(0.0f);
        Timings timings = new Timings();


        siteprefix="http://download.quranicaudio.com/quran/";
        // Playback-complete events from the service arrive here as local broadcasts and are
        // handled by mMessageReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("audcomp-event"));
        // When reciter holds its default of 0, the default branch picks the same prefix and timing
        // table as case 1.
        switch(reciter)
        {
            case 1: reciterprefix="nasser_bin_ali_alqatami/"; ts = timings.Timings1(cid-1); break;
            case 2: reciterprefix="abdurrahmaan_as-sudays/"; ts = timings.Timings2(cid-1); break;
            default: reciterprefix="nasser_bin_ali_alqatami/"; ts = timings.Timings1(cid-1); break;
        }
        // Zero-pads the chapter number to three digits. For example, 7 becomes "007", 45 becomes
        // "045" and 114 stays "114".
        if (cid < 10)
            chapterprefix = "00";
        else if (cid < 100)
            chapterprefix = "0";
        else
            chapterprefix = "";
        // For chapter 7 with the default reciter, the URL ends in nasser_bin_ali_alqatami/007.mp3.
        path=siteprefix+reciterprefix+chapterprefix+cid+".mp3";
        filepath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+chaptersArray[cid-1]+reciter+".mp3";
        file = new File(filepath);
        getSupportActionBar().setTitle(chaptersArray[cid-1]);
        isAudPlaying = false;
        // A file left over from an earlier download counts as downloaded, so the play icon appears
        // at once.
        if (file.exists())
            isAudDownloaded=true;
        else
            isAudDownloaded=false;
        db=new DataBaseHelper(getApplicationContext());
        db.openDataBase();

        // Any other selLang value loads no verses.
        switch( selLang ) {
            case 1: ayahs = db.getEngTransChapter(cid); break;
            case 2: ayahs = db.getUrduTransChapter(cid); break;
        }

        View header = getLayoutInflater().inflate(R.layout.bismlayout, null);
        // Chapters 1 and 9 get no bismillah header. Where the header exists it takes list position
        // 0, which is why selections add getHeaderViewsCount and the boom menu subtracts one.
        if(cid!=1 && cid!=9) quranlist.addHeaderView(header, null, false);

        mAdapter = new TranslationAdapter(getApplicationContext(), ayahs, selLang);
        quranlist.setAdapter(mAdapter);
        // Converts the 1-based vid to a list position. For example, vid 5 with a header gives
        // 5-1+1 = 5, and without a header gives 4.
        quranlist.setSelection(vid-1+quranlist.getHeaderViewsCount());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) quranlist.setNestedScrollingEnabled(true);

        // The dialog is built once and only shown from the settings menu item, so its listeners
        // live as long as the activity.
        settingsDialog = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.trans_settings, null);
        settingsDialog.setView(dialogView);
        settings = settingsDialog.create();
        segment = (SegmentedGroup) dialogView.findViewById(R.id.segmentedArabic);
        // Maps the three segments to font sizes 25, 30 and 35 under "fSize". commit writes
        // synchronously before the list is asked to redraw.
        segment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(TranslationActivity.this);
                SharedPreferences.Editor editor= getPrefs.edit();
                switch (i)
                {
                    case R.id.rSml: editor.putInt("fSize", 25); editor.commit(); break;
                    case R.id.rMed: editor.putInt("fSize", 30); editor.commit(); break;
                    case R.id.rLrg: editor.putInt("fSize", 35); editor.commit(); break;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        Button btnDialogDismiss = (Button) dialogView.findViewById(R.id.btnDialogDismiss);
        btnDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings.dismiss();
            }
        });
        displayTranslit=(CheckBox) dialogView.findViewById(R.id.checkTranslit);
        // Persists the transliteration choice under "showTranslit" and then redraws the list.
        displayTranslit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(TranslationActivity.this);
                SharedPreferences.Editor editor = getPrefs.edit();
                editor.putBoolean("showTranslit", b);
                editor.commit();
                mAdapter.notifyDataSetChanged();
            }
        });
        // Restores the dialog controls from the saved preferences. The defaults are 30 (medium)
        // and transliteration on. Checking a control also fires its listener, which writes back
        // the same value.
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        int fSize = getPrefs.getInt("fSize", 30);
        switch (fSize)
        {
            case 25: segment.check(R.id.rSml); break;
            case 30: segment.check(R.id.rMed); break;
            case 35: segment.check(R.id.rLrg); break;
        }
        displayTranslit.setChecked(getPrefs.getBoolean("showTranslit", true));

        // Dragging along the left strip previews a verse number; releasing jumps to it
        leftView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Maps the finger's height on the strip to a verse number. For example, y 500 on a
                // 1000-pixel strip with 286 verses gives 0.5 × 286 = 143.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    leftView.setAlpha(0.5f);
                    float y = event.getY();
                    float percentage = y / leftView.getHeight();
                    float val = percentage * ayahs.size();
                    int value = Math.round(val);
                    // A drag can report y above or below the strip, and a value of 0 or one past
                    // the end would not be a verse, so out-of-range values are ignored.
                    if(value > 0 && value <= ayahs.size())
                        showNVToast(value);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    // On release, the same mapping jumps to the verse, adding the header count so
                    // that the verse lines up with its row.
                    leftView.setAlpha(0.0f);
                    float y = event.getY();
                    float percentage = y / leftView.getHeight();
                    float val = percentage * ayahs.size();
                    int value = Math.round(val);
                    if(value > 0 && value <= ayahs.size())
                    quranlist.setSelection(value-1+quranlist.getHeaderViewsCount());
                }

                // Consuming every event keeps this strip receiving the move and up events of the
                // drag.
                return true;
            }
        });
        bmb = (BoomMenuButton) findViewById(R.id.bmb);
        bmb.setVisibility(View.INVISIBLE);
        // Buttons are indexed in the order added: 0 is Bookmark and 1 is Share, matching the
        // switch in onClicked.
        bmb.addBuilder(new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.iheart)
                .normalText("Bookmark"));
        bmb.addBuilder(new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.ishare)
                .normalText("Share"));

        bmb.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {
                // Clears the long-press highlight. The ARGB value has alpha 0, so it is
                // transparent.
                selcolview.setBackgroundColor(0x0000000);
                switch (index) {
                    // The call gets a 1-based verse in both cases. With a header, tapping position
                    // 1 (the first verse) gives currAyahIndex 2 and verse 1. Without a header,
                    // position 0 gives currAyahIndex 1 and verse 1.
                    case 0: if (cid != 1 && cid != 9) bookmarkAyah(currAyahIndex - 1); else bookmarkAyah(currAyahIndex);
                        break;
                    case 1: if (cid != 1 && cid != 9) shareAyah(currAyahIndex - 1); else shareAyah(currAyahIndex);
                        break;
                }
            }

            @Override
            public void onBackgroundClick() {
                selcolview.setBackgroundColor(0x0000000);
            }

            @Override
            public void onBoomWillHide() {

            }

            @Override
            public void onBoomDidHide() {

            }

            @Override
            public void onBoomWillShow() {

            }

            @Override
            public void onBoomDidShow() {

            }
        });
        quranlist.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The stored value keeps the raw list position plus one, header included. The boom
                // menu adjusts it for the header.
                currAyahIndex = pos+1;

                    selcolview = view;
                    view.setBackgroundColor(0xFFFFE5B2);
                    bmb.boom();
                    return true;

            }
        });
        // Seeks the bound service to the start time at ts[pos], using the raw list position as the
        // index. It then makes the scroll loop continue from that row. mService must already be
        // connected.
        quranlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                mService.mSeek(ts[pos]);
                playingpos = pos;
            }
        });

    }


    private void notesClicked(int verse) {

    }

    /**
     * Takes a 1-based verse. It toggles the bookmark flag: a flag of 1 is removed, anything else
     * is set. It then reloads the whole chapter and installs a new adapter so the rows show the
     * new state, and finally reselects near the pressed row.
     */
    private void bookmarkAyah(int verse) {
        Log.d("BOOKMARK", "VERSE: "+verse);
        int uid = ayahs.get(verse-1).getId();
        if (ayahs.get(verse - 1).getBookmark() == 1)
            db.updateRemFav(uid);
        else
            db.updateFav(uid);
        switch( selLang ) {
            case 1: ayahs = db.getEngTransChapter(cid); break;
            case 2: ayahs = db.getUrduTransChapter(cid); break;
        }
        mAdapter = new TranslationAdapter(getApplicationContext(), ayahs, selLang);
        quranlist.setAdapter(mAdapter);
        quranlist.setSelection(currAyahIndex-1);
    }

    /**
     * Sends the verse's Arabic text and translation as plain text through a chooser. The subject
     * carries the chapter title and the chapter:verse reference. Any exception is caught and
     * ignored, so nothing is shown to the user.
     */
    private void shareAyah(int verse) {
        try {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, chaptersArray[cid-1] +" "+ayahs.get(verse - 1).getChapter() + ": " + ayahs.get(verse - 1).getVerse() + "\n\n");
            String shareText = "\n\n" + ayahs.get(verse - 1).getArabictext() + "\n\n" + ayahs.get(verse - 1).getTranslation() + "\n\n";
            shareText += "shared via The Noble Quran Android App: https://play.google.com/store/apps/details?id=com.meldelio.quranandtafseer\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        }
        catch(Exception e)
        {

        }
    }
    /**
     * Called repeatedly during a scrubber drag. Each call replaces the text of the single toast
     * and shows it again.
     */
    public void showNVToast(int v) {
        if(nvToast==null)
        {
            nvToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        nvToast.setText("Go to verse " + v);
        nvToast.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_translation, menu);
        // The audio item is kept so the receivers and the menu handler can swap its icon later.
        // The play or download icon depends on whether the chapter file is already on disk.
        audMenuItem = menu.findItem(R.id.action_aud);
        if (file.exists())
            audMenuItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_play).colorRes(android.R.color.white).actionBarSize());
        else
            audMenuItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_download).colorRes(android.R.color.white).actionBarSize());
        MenuItem settingMenuItem = menu.findItem(R.id.action_settings);
        settingMenuItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_gear).colorRes(android.R.color.white).actionBarSize());
        return true;
    }

    /**
     * The audio item works in three steps. When the file is not downloaded, it starts the download
     * and disables itself until onComplete. When the file is downloaded but not playing, it
     * resumes a paused player or starts a fresh one. While playing, it pauses.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id) {
            case R.id.action_settings: settings.show(); break;
            case R.id.action_aud:
                if(isAudDownloaded) {
                    // The path is handed to the service on every press, before it is resumed or
                    // started. mService must be non-null, so the binding from onStart must have
                    // connected.
                    mService.setfilepath(filepath);
                    if (!isAudPlaying) {
                        if(mService.Paused())
                            mService.resume();
                        else {
                            Intent intent = new Intent(getApplicationContext(), MyMediaPlayerService.class);
                            intent.putExtra(MyMediaPlayerService.START_PLAY, true);
                            // Binding lets this activity call the service, and startService keeps
                            // it running independently of that binding. The scroll loop starts 100
                            // ms later.
                            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                            startService(intent);
                            updateHandler.postDelayed(mUpdateTimeTask, 100);
                        }
                        audMenuItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_pause).colorRes(android.R.color.white).actionBarSize());
                        isAudPlaying = true;
                    } else {
                        mService.pause();
                        audMenuItem.setIcon(new IconDrawable(this, FontAwesomeIcons.fa_play).colorRes(android.R.color.white).actionBarSize());
                        isAudPlaying = false;
                    }
                }
                else {
                    startDownload(path);
                    // Stays disabled until a completion broadcast re-enables it, so the same
                    // chapter is not enqueued twice.
                    item.setEnabled(false);
                }
                break;
            case R.id.action_gototaf:
                Intent tafIntent = new Intent(this, TafseerActivity.class);
                Bundle args = new Bundle();
                args.putInt("chapter", cid);
                args.putString("chaptername", chaptersArray[cid - 1]);
                // Passes selection 4 to the tafseer screen for the English translation and 5
                // otherwise.
                if(selLang == 1) args.putInt("selection", 4); else args.putInt("selection", 5);
                tafIntent.putExtras(args);
                startActivity(tafIntent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the Downloads folder if needed, then enqueues the mp3 over Wi-Fi or mobile data but
     * not while roaming. The destination name matches filepath, so the file.exists() checks find
     * the result.
     */
    public void startDownload(String path) {
        Uri uri=Uri.parse(path);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        lastDownload=
                mgr.enqueue(new DownloadManager.Request(uri)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)
                        .setTitle("The Noble Qur'an")
                        .setDescription(chaptersArray[cid-1])
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, chaptersArray[cid-1]+reciter+".mp3"));
    }

    /**
     * Looks up the download last enqueued by this activity, logs its DownloadManager columns and
     * toasts its status. "Download not found!" appears when no download was started or its row no
     * longer exists. The cursor is closed whether or not a row was found.
     */
    public void queryStatus(View v) {
        Cursor c=mgr.query(new DownloadManager.Query().setFilterById(lastDownload));

        if (c==null || !c.moveToFirst()) {
            Toast.makeText(this, "Download not found!", Toast.LENGTH_LONG).show();
        }
        else {
            c.moveToFirst();
            Log.d(getClass().getName(), "COLUMN_ID: "+
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
            Log.d(getClass().getName(), "COLUMN_BYTES_DOWNLOADED_SO_FAR: "+
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
            Log.d(getClass().getName(), "COLUMN_LAST_MODIFIED_TIMESTAMP: "+
                    c.getLong(c.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)));
            Log.d(getClass().getName(), "COLUMN_LOCAL_URI: "+
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
            Log.d(getClass().getName(), "COLUMN_STATUS: "+
                    c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)));
            Log.d(getClass().getName(), "COLUMN_REASON: "+
                    c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)));

            Toast.makeText(this, statusMessage(c), Toast.LENGTH_LONG).show();
        }
        if (c!=null) c.close();
    }

    /**
     * Opens the system list of downloads.
     */
    public void viewLog(View v) {
        startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
    }

    /**
     * The download id in the intent is not compared with lastDownload. A completion broadcast
     * marks the audio as downloaded only when the file is there; either way it re-enables the
     * menu item disabled in onOptionsItemSelected, so a failed download can be tried again.
     */
    BroadcastReceiver onComplete=new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            if (file.exists()) {
                Toast.makeText(ctxt, "One Downloaded completed!", Toast.LENGTH_LONG).show();
                isAudDownloaded = true;
                audMenuItem.setIcon(new IconDrawable(TranslationActivity.this, FontAwesomeIcons.fa_play).colorRes(android.R.color.white).actionBarSize());
            }
            audMenuItem.setEnabled(true);
        }
    };

    /**
     * Only shows a toast when the download notification is tapped. It does not open anything.
     */
    BroadcastReceiver onNotificationClick=new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(ctxt, "Downloading....sabr..", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Maps the cursor's COLUMN_STATUS to a message, with a fallback for any other value. The
     * cursor must already be positioned on a row.
     */
    private String statusMessage(Cursor c) {
        String msg;

        switch(c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            case DownloadManager.STATUS_FAILED:
                msg="Download failed!";
                break;

            case DownloadManager.STATUS_PAUSED:
                msg="Download paused!";
                break;

            case DownloadManager.STATUS_PENDING:
                msg="Download pending!";
                break;

            case DownloadManager.STATUS_RUNNING:
                msg="Download in progress!";
                break;

            case DownloadManager.STATUS_SUCCESSFUL:
                msg="Download complete!";
                break;
            default:
                msg="Download is nowhere in sight";
                break;
        }

        return(msg);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {


        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {

        }
    }


    @Override
    public boolean isFinishing() {
        return super.isFinishing();

    }

    @Override
    public void onDestroy() {
         // Stops and unbinds the player, stops the scroll polling, unregisters all three
         // receivers registered in onCreate and closes the database.
         super.onDestroy();
        Intent intent = new Intent(getApplicationContext(), MyMediaPlayerService.class);
        // Stops the service, drops the binding from onStart, and nulls mService so that no late
        // callback uses it.
        stopService(intent);
        unbindService(mConnection);
        mService=null;
        // Removing the callbacks ends the 100 ms loop, which would otherwise keep calling the
        // service after mService is cleared.
        updateHandler.removeCallbacks(mUpdateTimeTask);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(onComplete);
        unregisterReceiver(onNotificationClick);
        db.close();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Binds each time the activity starts. mService stays null until onServiceConnected runs.
        Intent intent = new Intent(this, MyMediaPlayerService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Receives the service's local binder, keeps a direct reference to the service and tells it
     * which chapter is open. onServiceDisconnected clears the reference.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {

            MyMediaPlayerService.LocalBinder binder = (MyMediaPlayerService.LocalBinder) service;
            mService = binder.getService();
            mService.chapter = cid;
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    // Scrolls the list along with playback, using the verse start times in ts
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Reads the current playback position to compare against the verse start times.
            int currentDuration = mService.getPosition();
            mService.getDuration();
            // Advances at most one verse per 100 ms tick. The selection moves only once the
            // playback position passes the stored start time of the verse at playingpos, and
            // stops after the last verse. ts and getPosition are compared directly, so they must
            // use the same units.
            if (playingpos < ayahs.size() && currentDuration > ts[playingpos]) {
                quranlist.setSelection(playingpos);
                playingpos++;
            }

            // Reposts itself, so polling continues until onDestroy removes the callbacks.
            updateHandler.postDelayed(this, 100);
        }
    };
    /**
     * When the service reports that playback is complete, this shows the play icon again, marks
     * audio as not playing and resets playingpos. The next start then scrolls from the first
     * verse.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("message");
            audMenuItem.setIcon(new IconDrawable(TranslationActivity.this, FontAwesomeIcons.fa_play).colorRes(android.R.color.white).actionBarSize());
            isAudPlaying=false;
            playingpos=0;
        }
    };

}

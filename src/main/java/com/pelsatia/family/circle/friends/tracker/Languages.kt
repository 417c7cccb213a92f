/*
 * Shows a full-screen grid of languages, and once the user picks one it applies the locale, saves
 * the choice, logs it to Firebase Analytics and opens the next screen. onCreate builds a fixed
 * list of languages and hands it to a SelectLanguageAdapter, passing this activity as the click
 * listener so that taps come back through OnLanguageSelect. The margin helper sets the heading and
 * list margins from the status bar and navigation bar heights that it stores in Utils. The next
 * screen depends on whether a stored access token is longer than ten characters.
 */
package com.pelsatia.family.circle.friends.tracker

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.LanguageSelection.Language
import com.pelsatia.family.circle.friends.tracker.LanguageSelection.LanguageSelection
import com.pelsatia.family.circle.friends.tracker.LanguageSelection.LocaleHelper
import com.pelsatia.family.circle.friends.tracker.LanguageSelection.SelectLanguageAdapter
import com.pelsatia.family.circle.friends.tracker.LanguageSelection.Utils
import com.pelsatia.family.circle.friends.tracker.ui.IntroScreen1
import com.google.firebase.analytics.FirebaseAnalytics

class Languages : AppCompatActivity(), LanguageSelection {
    /**
     * This is set in onCreate and dereferenced with !! in OnLanguageSelect, so a selection must
     * not arrive before onCreate has run.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    var mLRecyclerView: RecyclerView? = null
    var layoutManager: GridLayoutManager? = null
    var mLanguageList: java.util.ArrayList<Language>?= null
    var mLanguageAdapter: SelectLanguageAdapter?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@Languages)
        setContentView(R.layout.activity_languages)
        mLRecyclerView = findViewById(R.id.language_list)
        // This must follow the findViewById above, because the helper reads the list's layout
        // params and would otherwise skip the list margin.
        setMarginTopandBottom()

        SharedPreferencesManager.firebaseLog(this@Languages,
            "onCreate",
            "onCreate",
            "onCreate",
            localClassName)

        // Each entry holds an English name, a native name and an upper-case code, and list order
        // is grid order, filled row by row.
        mLanguageList = java.util.ArrayList()
        mLanguageList!!.add(Language("English", "English", "EN"))
        mLanguageList!!.add(Language("Afrikaans", "Afrikaans", "AF"))
        mLanguageList!!.add(Language("Arabic", "عربى", "AR"))
        mLanguageList!!.add(Language("Bengali", "বাংলা", "BN"))
        mLanguageList!!.add(Language("Bulgarian", "български", "BG"))
        mLanguageList!!.add(Language("Catalan", "Català", "CA"))
        mLanguageList!!.add(Language("Chinese", "中文", "ZH"))
        mLanguageList!!.add(Language("Croatian", "Hrvatski", "HR"))
        mLanguageList!!.add(Language("Czech", "čeština", "CS"))
        mLanguageList!!.add(Language("French", "français", "FR"))
        mLanguageList!!.add(Language("Filipino", "Pilipino", "TL"))
        mLanguageList!!.add(Language("Finnish", "Suomalainen", "FI"))
        mLanguageList!!.add(Language("German", "Deutsche", "DE"))
        mLanguageList!!.add(Language("Greek", "Ελληνικά", "EL"))
        mLanguageList!!.add(Language("Gujarati", "ગુજરાતી", "GU"))
        mLanguageList!!.add(Language("Hindi", "हिंदी", "HI"))
        mLanguageList!!.add(Language("Hungarian", "Magyar", "HU"))
        mLanguageList!!.add(Language("Italian", "Italiana", "IT"))
        mLanguageList!!.add(Language("Japanese", "日本人", "JA"))
        mLanguageList!!.add(Language("Javanese", "Wong jawa", "JW"))
        mLanguageList!!.add(Language("Kannada", "ಕನ್ನಡ", "KN"))
        mLanguageList!!.add(Language("Korian", "한국어", "KO"))
        mLanguageList!!.add(Language("Latin", "Latine", "LA"))
        mLanguageList!!.add(Language("Malayalam", "മലയാളം", "ML"))
        mLanguageList!!.add(Language("Persian", "فارسی", "FA"))
        mLanguageList!!.add(Language("Polish", "Polskie", "PL"))
        mLanguageList!!.add(Language("Portuguese", "Português", "PT"))
        mLanguageList!!.add(Language("Punjabi", "ਪੰਜਾਬੀ ਦੇ", "PA"))
        mLanguageList!!.add(Language("Romanian", "Română", "RO"))
        mLanguageList!!.add(Language("Russian", "русский", "RU"))
        mLanguageList!!.add(Language("Spanish", "Española", "ES"))
        mLanguageList!!.add(Language("Swedish", "Svenska", "SV"))
        mLanguageList!!.add(Language("Tamil", "தமிழ்", "TA"))
        mLanguageList!!.add(Language("Telugu", "తెలుగు", "TE"))
        mLanguageList!!.add(Language("Thai", "ไทย", "TH"))
        mLanguageList!!.add(Language("Vietnamese", "Tiếng Việt", "VI"))
        mLRecyclerView!!.setHasFixedSize(true)
        // The grid has three columns and scrolls vertically, so the 36 entries below make 12 rows.
        layoutManager = GridLayoutManager(this@Languages,3, LinearLayoutManager.VERTICAL, false)
        // Every item spans a single column, so each row holds exactly three cells.
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position:Int):Int {
                return 1
            }
        }
        mLRecyclerView!!.layoutManager = layoutManager
        // The activity is passed both as the context and as the LanguageSelection listener, so
        // adapter clicks land in OnLanguageSelect.
        mLanguageAdapter = SelectLanguageAdapter(this@Languages, mLanguageList, this@Languages)
        mLRecyclerView!!.adapter = mLanguageAdapter

    }

    /**
     * The stored heights are doubled and multiplied by screen density to give pixel margins; for
     * example, a stored 24 at density 3.0 gives 24 × 2 × 3 = 144 pixels.
     */
    private fun setMarginTopandBottom() {
        val statusBarHeight = Utils.pxToDp(applicationContext,
            Utils.getStatusBarHeight(this)
        )
        // Utils.marginTop and marginBottom are shared static fields that are read back with !!
        // below, so they must be written before the margin math.
        Utils.marginTop = statusBarHeight
        val navigationBarHeight = Utils.pxToDp(this@Languages,
            Utils.getNavigationBarHeight(this@Languages)
        )
        Utils.marginBottom = navigationBarHeight
        val hasNavBar = Utils.hasNavBar(this@Languages)

        val heading = findViewById<TextView>(R.id.lang_txt)

        // The safe cast gives null when the params are not margin params, and in that case the
        // list's bottom margin is left alone.
        val listParams = mLRecyclerView?.layoutParams as? ViewGroup.MarginLayoutParams

        val headingParams = heading?.layoutParams as? ViewGroup.MarginLayoutParams
        if (headingParams != null) {
            val topLayoutMargin = (Utils.marginTop!! * 2 * resources.displayMetrics.density).toInt()
            headingParams.topMargin = topLayoutMargin
        }
        heading?.layoutParams = headingParams

        // The list gets a bottom margin only when a navigation bar is reported; otherwise its
        // params stay untouched.
        if (hasNavBar) {
            if (listParams != null) {
                listParams.bottomMargin = (Utils.marginBottom!! * 2 * resources.displayMetrics.density).toInt()
            }
            mLRecyclerView?.layoutParams = listParams
        }
    }
    /**
     * Applies the chosen locale, stores the language name and code under fixed preference keys,
     * logs an analytics event, and then routes to the next screen with the code passed as an
     * extra.
     */
    override fun OnLanguageSelect(mList:ArrayList<Language>?, position:Int, languageHead:String?, lgCode:String?) {
        LocaleHelper.setLocale(applicationContext,lgCode)
        SharedPreferencesManager.setSomeStringValue(applicationContext,"SELECTED_LANGUAGE",languageHead)
        SharedPreferencesManager.setSomeStringValue(applicationContext,"SELECTED_LANGUAGE_CODE",lgCode)

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "LANGUAGE")
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, languageHead)
        bundle.putLong(FirebaseAnalytics.Param.VALUE,  1)
        // The event name is the language name itself, and the !! throws if the adapter passes
        // null.
        mFirebaseAnalytics!!.logEvent(languageHead!!, bundle)

        // A token longer than ten characters counts as signed in; for example, a 40-character
        // token opens MainActivity, while a short or absent value opens IntroScreen1.
        var token = SharedPreferencesManager.getSomeStringValue(applicationContext,"acc_token").toString()
        if (token.length>10){
            val myIntent = Intent(applicationContext, MainActivity::class.java)
                .putExtra("selected_language_code",lgCode)
            startActivity(myIntent)
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish()
        }else{
            val myIntent = Intent(applicationContext, IntroScreen1::class.java)
                .putExtra("selected_language_code",lgCode)
            startActivity(myIntent)
            finish()
        }

    }
}

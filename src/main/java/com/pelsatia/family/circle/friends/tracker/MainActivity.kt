/*
 * Hosts the main screen. It applies a saved language, picks the first content from the "menu"
 * intent extra, and gets location permission and high accuracy mode before starting and binding
 * LocationUpdatesService. It then builds the drawer, toolbar and NavController and loads the
 * user's circles to settle a home circle. Drawer clicks and the "menu" extra swap fragments into
 * nav_host_fragment_content_main by hand or start activities, and most paths write home_visible =
 * false. State is shared through SharedPreferencesManager keys such as home_circle, is_paid_user
 * and the ad counters, so one tap can change what later taps do. The exit dialog must be built
 * before its native ad loads and before back is pressed, since both read the dialog field.
 */
package com.pelsatia.family.circle.friends.tracker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.CircleInfoModel
import com.pelsatia.family.circle.friends.tracker.api.models.CircleModel
import com.pelsatia.family.circle.friends.tracker.chat.MainActivity as ChatActivity
import com.pelsatia.family.circle.friends.tracker.databinding.ActivityMainBinding
import com.pelsatia.family.circle.friends.tracker.ui.Notifications.Notifications
import com.pelsatia.family.circle.friends.tracker.ui.battery.BatteryFragment
import com.pelsatia.family.circle.friends.tracker.ui.circles.AddCircle
import com.pelsatia.family.circle.friends.tracker.ui.circles.JoinCircle
import com.pelsatia.family.circle.friends.tracker.ui.circles.ListofCirclesFrag
import com.pelsatia.family.circle.friends.tracker.ui.circles.ManageCirclesFrag
import com.pelsatia.family.circle.friends.tracker.ui.home.CircleImageView
import com.pelsatia.family.circle.friends.tracker.ui.home.HomeFragment
import com.pelsatia.family.circle.friends.tracker.ui.iap.InAppPurchase
import com.pelsatia.family.circle.friends.tracker.ui.places.PlacesFragment
import com.pelsatia.family.circle.friends.tracker.ui.profile.CirclesProfileAdapter
import com.pelsatia.family.circle.friends.tracker.ui.profile.ProfileSettings
import com.pelsatia.family.circle.friends.tracker.ui.requests.RequestsAndRejects
import com.pelsatia.family.circle.friends.tracker.ui.settings.SettingsPage
import com.pelsatia.family.circle.friends.tracker.ui.speed.OverSpeedFragment
import com.amulyakhare.textdrawable.TextDrawable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() , NavigationView.OnNavigationItemSelectedListener,
    PurchasesUpdatedListener {
    /**
     * Exit confirmation dialog, built once per onCreate by ShowExitDialog. showAdmobNativeExit
     * fills its ad_frame, and onBackPressed shows it, so both assume this field is already set.
     */
    private var dialog: Dialog? = null
    /**
     * Circle rows shown in the drawer profile list. getCircles rebuilds the list on each 200
     * response, and the adapter below wraps this same list object.
     */
    val data = ArrayList<CirclesProfileAdapter.ItemsViewModel>()
    /**
     * Read only by onPurchasesUpdated, on the ITEM_ALREADY_OWNED branch.
     */
    private var billingClient: BillingClient? = null
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
     * incoming code matches it.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 68
    /**
     * Request code for the location settings screen. onActivityResult binds the service whenever
     * this code comes back, whatever the result code.
     */
    private val REQUEST_CHECK_SETTINGS = 129
    /**
     * Set from the binder in onServiceConnected and cleared in onServiceDisconnected, so it is
     * null between bindService returning and the connection arriving.
     */
    private var mService: LocationUpdatesService? = null
    /**
     * This is true from a successful bindService until onDestroy or a disconnect, and it guards
     * unbindService.
     */
    private var mBound = false
    /**
     * Native ad now placed in the exit dialog. A newer ad destroys the older one before replacing
     * it, and onDestroy destroys whatever is left.
     */
    var currentNativeAd: NativeAd? = null
    /**
     * Taken from the NavHostFragment in onCreate and used for action bar, drawer and
     * destination-listener setup. The hand-made fragment transactions elsewhere do not go through
     * it.
     */
    var navController: NavController? = null
    var drawerLayout: DrawerLayout? = null
    var toolbar: Toolbar? = null
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var profilePic: CircleImageView
    lateinit var open_profile: ImageView
    lateinit var user_profile_name: TextView
    lateinit var circles_list: ImageView
    lateinit var primary_circle: TextView
    /**
     * Built over the same data list that getCircles fills, so a row added there is a row this
     * adapter sees.
     */
    lateinit var adapter: CirclesProfileAdapter
    /**
     * This and the seven views below are reassigned each time showOfferDialog runs. As lateinit
     * properties, reading them before the first offer dialog throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weekly_price_initial: TextView
    lateinit var six_months_price_initial: TextView
    lateinit var monthly_price_initial: TextView
    lateinit var annual_price_initial: TextView
    lateinit var weekly_card: CardView
    lateinit var six_months_card: CardView
    lateinit var monthly_card: CardView
    lateinit var annual_card: CardView
    /**
     * Last locale applied by ChangeLanguage.
     */
    private var myLocale: Locale? = null

    /**
     * The cast in onServiceConnected works only when the service hands back its LocalBinder, which
     * holds for a service running in the same process. Location updates are requested as soon as
     * the connection arrives, so a successful bind on its own starts tracking.
     */
    private var mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            val binder =
                service as LocationUpdatesService.LocalBinder
            mService = binder.service
            mBound = true
            mService?.requestLocationUpdates()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // The platform calls this only when the service connection is lost unexpectedly, not
            // on unbindService. Clearing mBound stops onDestroy from unbinding a connection that
            // is already gone.
            mService = null
            mBound = false
        }
    }
    /**
     * Set once in onCreate and read with !! everywhere, including the Retrofit callbacks in
     * getCircles.
     */
    private var binding: ActivityMainBinding? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, and the fullscreen flag is
        // applied here before super.onCreate and setContentView for the same reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        // All setup below runs inside this one try, so a throw in any step skips every step after
        // it.
        try {
            // A stored "no" is mapped to "EN", and any other stored value is passed on as it is.
            // The language must be applied before setContentView so that the inflated layout and
            // the getString calls below resolve in that locale.
            val languageCode = SharedPreferencesManager.getSomeStringValue(applicationContext, "SELECTED_LANGUAGE_CODE")
            if (languageCode == "no"){
                ChangeLanguage("EN")
            }else{
                ChangeLanguage(languageCode!!)
            }

            SharedPreferencesManager.firebaseLog(this,"onCreate","onCreate","onCreate",this.localClassName)

            binding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(binding!!.root)
            // Built up front but used only in the branch where permission is already granted and
            // high accuracy is on.
            val backgroundIntent =
                Intent(applicationContext, LocationUpdatesService::class.java)
            // The "menu" extra chooses the first screen. Fragment keys replace the nav host
            // content and add to the back stack, while "chat_screen" and "requests_screen" start
            // activities on top. An unknown key, or no extra at all, shows HomeFragment. Every
            // branch writes home_visible = false, even the ones that show HomeFragment.
            val item = intent.getStringExtra("menu")
            if (item != null) {
                when (item) {

                    "home_screen" -> {
                        val fragment: Fragment = HomeFragment()
                        val fragmentManager = supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        // replace swaps out whatever sits in the nav host container, and
                        // addToBackStack(null) lets back pop to the previous content. commit is
                        // asynchronous, so the new fragment is attached after onCreate continues.
                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                        transaction.addToBackStack(null)
                        transaction.commit()
                        SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                    }

                    "chat_screen" -> {
                        // No fragment transaction runs on this path, so the nav host keeps its
                        // default content under the chat activity.
                        startActivity(
                            Intent(
                                applicationContext,
                                ChatActivity::class.java
                            )
                        )
                        SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                    }

                    "over_speed_alert_screen" -> {
                        val fragment: Fragment = OverSpeedFragment()
                        val fragmentManager = supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                        transaction.addToBackStack(null)
                        transaction.commit()
                        SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                    }

                    "requests_screen" -> {
                        startActivity(
                            Intent(
                                applicationContext,
                                RequestsAndRejects::class.java
                            )
                            )
                        SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                    }

                    "battery_alert_screen" -> {
                        val fragment: Fragment = BatteryFragment()
                        val fragmentManager = supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                        transaction.addToBackStack(null)
                        transaction.commit()
                        SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                    }

                    "places_screen" -> {
                        val fragment: Fragment = PlacesFragment()
                        val fragmentManager = supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                        transaction.addToBackStack(null)
                        transaction.commit()
                        SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                    }
                    else -> {
                        val fragment: Fragment = HomeFragment()
                        val fragmentManager = supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                        transaction.addToBackStack(null)
                        transaction.commit()
                        SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                    }
                }
            } else {
                val fragment: Fragment = HomeFragment()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }


            // Counts how many times onCreate has run, including recreations such as rotation,
            // because each one increments the stored value.
            var count: Int = SharedPreferencesManager.getIntValue(applicationContext, "MainActivity")
            count++

            SharedPreferencesManager.setIntValue(applicationContext, "MainActivity", count)

            // The review flow is requested only when the counter equals exactly 2 after the
            // increment. Since the counter only grows here, that match can happen at most once per
            // install.
            if (SharedPreferencesManager.getIntValue(applicationContext, "MainActivity") == 2) {
                val manager: ReviewManager = ReviewManagerFactory.create(applicationContext)
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                // launchReviewFlow is called only when requestReviewFlow succeeded. Its completion
                // listener is empty because the Play review API does not report whether the user
                // actually reviewed.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        val flow = manager.launchReviewFlow(this, reviewInfo)
                        flow.addOnCompleteListener { _ -> }
                    }
                }
            }

            // Created here, before getCircles can start filling data.
            adapter = CirclesProfileAdapter(data, this)



            // Without the fine location permission, a request goes out and
            // onRequestPermissionsResult continues the flow. With it, tracking starts only in high
            // accuracy mode, and any other mode shows a dialog leading to the location settings.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    MY_PERMISSIONS_REQUEST_LOCATION
                )
            } else {

                if (getLocationMode() == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                    // From Android O on, a service started from the app must be started with
                    // startForegroundService, and the platform then expects that service to call
                    // startForeground promptly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        applicationContext.startForegroundService(
                            backgroundIntent
                        )
                    } else {
                        applicationContext.startService(
                            backgroundIntent
                        )
                    }
                    // The service is both started and bound here. A started service keeps running
                    // after the unbind in onDestroy, while the permission-result path only binds.
                    initializeService()
                } else {
                    showAlertDialog(this)
                }
            }

            // Must run before the next line, which dereferences the dialog field with !! to place
            // the ad.
            ShowExitDialog()

            // The ad load begins at creation, so an ad can be in place by the time back is
            // pressed.
            showAdmobNativeExit(dialog!!)

            drawerLayout = binding!!.drawerLayout
            val navView: NavigationView = binding!!.navView
            val appBarMainView: CoordinatorLayout = findViewById(R.id.app_bar_main)
            val appBarMain = binding!!.appBarMain

            toolbar = appBarMain.toolbar
            val appCoordiLayout = appBarMain.appCoordiLayout
            val contentFrame: FrameLayout = findViewById(R.id.constraint_content)

            // The NavHostFragment lives in the same container that the fragment transactions
            // replace into.
            val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment?
            navController = navHostFragment!!.navController

            val view: NavigationView = findViewById(R.id.nav_view)
            // The drawer header is the first header view, index 0.
            val header = view.getHeaderView(0)
            val navClose: LinearLayout = header.findViewById(R.id.nav_close)
            val close_icon: ImageView = header.findViewById(R.id.close_icon)
            val primary_circle_header: TextView = header.findViewById(R.id.primary_circle_textviw)

            close_icon.setBackgroundResource(R.drawable.ic_path_11)
            primary_circle_header.setText(getString(R.string.select_circle))

            profilePic = header.findViewById(R.id.user_profile_pic)
            open_profile = header.findViewById(R.id.open_profile)
            open_profile.setBackgroundResource(R.drawable.ic_icon_settings)
            circles_list = header.findViewById(R.id.circles_list)
            circles_list.setBackgroundResource(R.drawable.ic_back_arrow)
            user_profile_name = header.findViewById(R.id.user_profile_name)
            primary_circle = header.findViewById(R.id.primary_circle)
            user_profile_name.setEllipsize(TextUtils.TruncateAt.END)
            val navMenu: Menu = navView.menu
            val main = navMenu.findItem(R.id.menu_main)
            val requests = navMenu.findItem(R.id.requests)
            // Each TextAppearanceSpan covers the whole title, from 0 to its length, so only these
            // two menu items get the TextAppearance44 style while the rest keep the default.
            val mainTitle = SpannableString(main.title)
            val requestsTitle = SpannableString(requests.title)
            mainTitle.setSpan(
                TextAppearanceSpan(this, R.style.TextAppearance44),
                0,
                mainTitle.length,
                0
            )
            requestsTitle.setSpan(
                TextAppearanceSpan(this, R.style.TextAppearance44),
                0,
                requestsTitle.length,
                0
            )
            main.title = mainTitle
            requests.title = requestsTitle
            navView.setVerticalScrollBarEnabled(false)
            toolbar!!.setTitleTextAppearance(
                this, R.style.PoppinsFont
            )
            setSupportActionBar(toolbar)

            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            appBarConfiguration = AppBarConfiguration(
                setOf(
                    R.id.nav_home, R.id.nav_profile,
                    R.id.nav_circles, R.id.nav_places,
                    R.id.nav_over_speed, R.id.nav_add_circle,
                    R.id.nav_join_circle, R.id.nav_pending_requests,
                    R.id.nav_battery
                ),
                drawerLayout
            )


            // setupWithNavController installs its own item listener, and the
            // setNavigationItemSelectedListener call below replaces it. As a result, drawer clicks
            // reach onNavigationItemSelected rather than the NavController.
            setupActionBarWithNavController(navController!!, appBarConfiguration)
            navView.setupWithNavController(navController!!)

            navView.setNavigationItemSelectedListener(this)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)

            appCoordiLayout.setBackground(getDrawable(R.drawable.no_curve))

            // Ref.FloatRef is a mutable box, so OnCreateDrawerListener receives the float by
            // reference, starting at 7f, rather than a copied value.
            val leftOffsetRef = Ref.FloatRef()
            leftOffsetRef.element = 7f
            // A transparent scrim leaves the content visible while the drawer is open.
            drawerLayout!!.setScrimColor(resources.getColor(android.R.color.transparent))
            drawerLayout!!.addDrawerListener(
                OnCreateDrawerListener(
                    appBarMainView,  leftOffsetRef,
                    this, appCoordiLayout,  contentFrame, navView
                )
            )

            navClose.setOnClickListener(View.OnClickListener {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            })

            // Circles load only when a connection is available. Both inner branches call
            // getCircles; the only difference is that the header first shows the saved home circle
            // name when the saved code is longer than 3 characters. With the "" prefix, a missing
            // code becomes "null", whose length of 4 also passes.
            if (SharedPreferencesManager.checkForInternet(applicationContext)) {
                if (("" + SharedPreferencesManager.getSomeStringValue(
                        applicationContext,
                        "home_circle"
                    )).length > 3
                ) {
                    primary_circle.setText("" + SharedPreferencesManager.getSomeStringValue(
                            applicationContext,
                            "home_circle_name"
                        )
                    )
                    getCircles(this)
                } else {
                    getCircles(this)
                }
            } else {
                SharedPreferencesManager.noInternet(this)
            }

            // The toolbar shows only on the nav_home destination. This listener fires only for
            // NavController navigation, so the hand-made fragment transactions do not change
            // toolbar visibility through it.
            navController!!.addOnDestinationChangedListener { _: NavController, nd: NavDestination, _: Bundle? ->
                if (nd.id == R.id.nav_home) {
                    toolbar!!.visibility = View.VISIBLE
                } else {
                    toolbar!!.visibility = View.GONE
                }
            }

            // Prefixing with "" turns a missing name into "null", so the tile below reads 'n'
            // rather than failing. A stored empty string gives an empty tile.
            val name_gmail = "" + SharedPreferencesManager.getSomeStringValue(
                applicationContext,
                "gmail_name"
            )
            user_profile_name.text =
                "" + SharedPreferencesManager.capitalFirst(name_gmail)

            // Builds a 130 by 130 tile showing the first character of the name on the purple_200
            // colour. Picasso shows it as the placeholder while photoUrl loads.
            val generator = TextDrawable.builder()
                .beginConfig()
                .width(130)
                .height(130)
                .endConfig()
                .buildRect(
                    name_gmail.take(1) + "",
                    resources.getColor(R.color.purple_200)
                )

            Picasso.with(applicationContext)
                .load(
                    "" + SharedPreferencesManager.getSomeStringValue(
                        applicationContext,
                        "photoUrl"
                    )
                )
                .placeholder(generator)
                .into(profilePic)


            // This header button and the two below each replace the content with their fragment,
            // write home_visible = false, close the drawer and log the open.
            open_profile.setOnClickListener(View.OnClickListener {
                val fragment: Fragment = ProfileSettings()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()

                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)

                drawerLayout!!.closeDrawer(GravityCompat.START)
                SharedPreferencesManager.firebaseLog(this,"Open Profile","Fetching Profile","Profile","Open Profile SlideMenu ${this.localClassName}")
            })


            circles_list.setOnClickListener(View.OnClickListener {
                val fragment: Fragment = ListofCirclesFrag()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()

                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)

                drawerLayout!!.closeDrawer(GravityCompat.START)
                SharedPreferencesManager.firebaseLog(this,"Circle List","Fetching All circles","Circles","Circle List SlideMenu ${this.localClassName}")
            })

            primary_circle.setOnClickListener(View.OnClickListener {
                val fragment: Fragment = ManageCirclesFrag()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                drawerLayout!!.closeDrawer(GravityCompat.START)
                SharedPreferencesManager.firebaseLog(this,"Primary Circle","Fetching Primary Circle","Circles","Primary Circle SlideMenu ${this.localClassName}")
            })


            // one_time_app_instance is set to true after the first check, whether or not the offer
            // showed. The offer dialog can therefore appear only on the first run that reaches
            // here, and only when an intro offer is flagged and the user is not paid.
            if (!SharedPreferencesManager.getBooleanValue(applicationContext,"one_time_app_instance"))
            {
                if (SharedPreferencesManager.getBooleanValue(applicationContext,"intro_offer_available"))
                {

                    if (!SharedPreferencesManager.getBooleanValue(applicationContext,"is_paid_user"))
                    {
                        showOfferDialog()
                    }

                }
                SharedPreferencesManager.setBooleanValue(applicationContext,"one_time_app_instance",true)
            }

        } catch (e: Exception) {
        }
    }


    override fun getDrawerToggleDelegate(): ActionBarDrawerToggle.Delegate? {
        return super.getDrawerToggleDelegate()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Runs each time the menu is prepared and hides go_premium for paid users, so the item tracks
     * the current is_paid_user value.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val go_premium: MenuItem = menu.findItem(R.id.go_premium)
        val chat: MenuItem = menu.findItem(R.id.chat)
        go_premium.isVisible = !SharedPreferencesManager.getBooleanValue(applicationContext, "is_paid_user")
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Each handled item returns true to consume the click, and unhandled ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.settings -> {
                startActivity(
                    Intent(
                        applicationContext,
                        SettingsPage::class.java
                    )
                )
                return true
            }
            R.id.notification -> {
                startActivity(
                    Intent(
                        applicationContext,
                        Notifications::class.java
                    )
                )
                return true
            }

            // A home_circle code longer than 3 characters counts as a chosen circle, the same
            // threshold onCreate uses. Otherwise a no_circle message shows and the chat stays
            // closed.
            R.id.chat -> {
                val home_cir_check: String? = SharedPreferencesManager.getSomeStringValue(applicationContext, "home_circle")
                if (home_cir_check!!.length > 3) {
                    startActivity(
                        Intent(
                            applicationContext,
                            ChatActivity::class.java
                        )
                    )
                    return true
                }else{
                    SharedPreferencesManager.noFail(this,getString(R.string.no_circle))
                    return true
                }

            }

            R.id.go_premium -> {
                startActivity(
                    Intent(
                        applicationContext,
                        InAppPurchase::class.java
                    )
                )

                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With appBarConfiguration, up at a top-level destination opens the drawer, and elsewhere it
     * pops the NavController. The superclass is the fallback when neither applies.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController =
            findNavController(R.id.nav_host_fragment_content_main)
        return (navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * unbindService throws IllegalArgumentException for a connection that is not bound, so the
     * call is guarded by mBound. The native ad is destroyed to release its resources.
     */
    override fun onDestroy() {
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Handles only the fine location request made in onCreate; other request codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Permission granted: start location updates once high accuracy mode is on.
                if (getLocationMode() == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                    // This path only binds the service. It does not call startService or
                    // startForegroundService as onCreate does.
                    initializeService()
                } else {
                    showAlertDialog(this)
                }
            } else {

                // Permission denied: point the user to the app settings.
                val builder = AlertDialog.Builder(this)
                builder.setTitle(resources.getString(R.string.app_name))
                    .setMessage(applicationContext.getString(R.string.location_warning4))
                    .setPositiveButton(
                        applicationContext.getString(R.string.open_settings)
                    ) { dialog, id ->
                        dialog.dismiss()
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        val uri = Uri.fromParts(
                            "package",
                            packageName, null
                        )
                        intent.data = uri
                        startActivity(intent)
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                val alertDialog = builder.create()
                alertDialog.show()
                // getButton returns a button only after show() has created the dialog's views, so
                // the colour is set after show.
                val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Non-cancellable prompt whose OK button opens the location source settings for a result.
     * onActivityResult then binds the service without checking the mode again. Any exception while
     * building the dialog is only printed.
     */
    private fun showAlertDialog(context: Context?) {
        if (context != null) {
            try {
                val builder =
                    AlertDialog.Builder(context)
                builder.setTitle(context.resources.getString(R.string.app_name))
                    .setMessage(applicationContext.getString(R.string.location_warning5))
                    .setPositiveButton(context.resources.getString(android.R.string.ok)) { dialog, id ->
                        dialog.dismiss()
                        val intent = Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        )
                        startActivityForResult(intent, REQUEST_CHECK_SETTINGS)
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                val alertDialog = builder.create()
                alertDialog.show()
                val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.BLACK)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the getInt overload without a default, which throws Settings.SettingNotFoundException
     * when the setting is missing.
     */
    private fun getLocationMode(): Int {
        return Settings.Secure.getInt(
            contentResolver,
            Settings.Secure.LOCATION_MODE
        )
    }

    /**
     * Any result code from the settings screen leads to a bind, because the screen's result code
     * is not checked.
     */
    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            initializeService()
        }
    }

    /**
     * mBound takes bindService's return value, which reports whether the bind was accepted, not
     * whether the connection has arrived yet. BIND_AUTO_CREATE creates the service if it is not
     * running.
     */
    private fun initializeService() {
        mBound = bindService(
            Intent(
                this,
                LocationUpdatesService::class.java
            ),
            mServiceConnection,
            BIND_AUTO_CREATE
        )
    }

    /**
     * Each item either replaces the nav host content with a fragment, starts an activity, or
     * shares or rates the app. Whatever was chosen, the drawer closes and true is returned, which
     * marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Handle navigation view item clicks here.

        when (item.itemId) {

            R.id.nav_pending_requests -> {
                startActivity(
                    Intent(
                        applicationContext,
                        RequestsAndRejects::class.java
                    )
                    )
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            R.id.nav_places -> {
                val fragment: Fragment = PlacesFragment()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            R.id.nav_battery -> {
                val fragment: Fragment = BatteryFragment()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
                SharedPreferencesManager.firebaseLog(this,"BatteryAlert","Low Battery Alert","Alerts","Low Battery Alert SlideMenu ${this.localClassName}")
            }

            R.id.nav_over_speed -> {
                val fragment: Fragment = OverSpeedFragment()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            R.id.change_language -> {
                startActivity(
                    Intent(
                        applicationContext,
                        Languages::class.java
                    )
                )
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            R.id.nav_circles -> {
                val fragment: Fragment = ManageCirclesFrag()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            // Ad gating uses four integer keys: the enable counter enable_ad_show_frequency_local
            // and its threshold enable_ad_show_frequency, plus the tap counter
            // ad_show_frequency_local and its target ad_show_frequency.
            R.id.nav_add_circle -> {

                val ad_show_frequency_count_local = SharedPreferencesManager.getIntValue(
                    applicationContext,
                    "enable_ad_show_frequency_local"
                )

                val ad_show_frequency_count_remote = SharedPreferencesManager.getIntValue(
                    applicationContext,
                    "enable_ad_show_frequency"
                )

                // When the enable counter sits exactly at its threshold, the tap counter is forced
                // to the target, so the check below shows an ad on this tap. Example: the
                // threshold and its counter are both 2 and the target is 3, so the tap counter
                // becomes 3 and this tap shows an ad. This reset runs for paid users too, though
                // they never reach an ad.
                if (ad_show_frequency_count_local == ad_show_frequency_count_remote) {
                    SharedPreferencesManager.setIntValue(
                        applicationContext,
                        "ad_show_frequency_local",
                        SharedPreferencesManager.getIntValue(applicationContext, "ad_show_frequency")
                    )
                }
                // Paid users always go straight to AddCircle, and none of the counters below
                // change for them.
                if (!SharedPreferencesManager.getBooleanValue(
                        applicationContext,
                        "is_paid_user"
                    )
                ) {
                    // With the remote circle_added_interstitial flag off, AddCircle opens directly
                    // and the counters stay as they are.
                    if (SharedPreferencesManager.getBooleanValue(
                            applicationContext,
                            "circle_added_interstitial"
                        )
                    ) {

                        if (SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "enable_ad_show_frequency_local"
                            ) >= SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "enable_ad_show_frequency"
                            )
                        ) {

                            // An ad is shown only when the tap counter equals ad_show_frequency
                            // exactly. Example with ad_show_frequency = 3: counter 1 opens the
                            // screen and becomes 2, then 2 becomes 3, then at 3 the ad shows and
                            // the counter resets to 1. After the first ad, that is one ad every
                            // third tap. A counter already past the target never matches again
                            // until the reset at the top of this branch.
                            if (SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "ad_show_frequency"
                                ) == SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local"
                                )
                            ) {


                                // On this path AddCircle opens only through doIntent, so it relies
                                // on showInterstitial invoking that callback. The counter updates
                                // after this call run at once and do not wait for the ad.
                                SharedPreferencesManager.showInterstitial(
                                    applicationContext,
                                    this@MainActivity,
                                    "ca-app-pub-0000000000000000/1111111111", "MainActivity", "After Circle Added",
                                    object : SharedPreferencesManager.AdLoadFail {
                                        override fun doIntent() {
                                            val fragment: Fragment = AddCircle()
                                            val fragmentManager =
                                                supportFragmentManager
                                            val transaction = fragmentManager
                                                .beginTransaction()
                                            transaction.replace(
                                                R.id.nav_host_fragment_content_main,
                                                fragment
                                            )
                                            transaction.addToBackStack(null)
                                            transaction.commit()
                                        }
                                    })

                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local", 1
                                )

                                // Bumping the enable counter past its threshold stops the equality
                                // at the top of this branch from forcing the tap counter again.
                                val count =
                                    SharedPreferencesManager.getIntValue(
                                        applicationContext, "enable_ad_show_frequency_local"
                                    ) + 1
                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "enable_ad_show_frequency_local",
                                    count
                                )

                            } else {
                                val count =
                                    SharedPreferencesManager.getIntValue(
                                        applicationContext,
                                        "ad_show_frequency_local"
                                    ) + 1
                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local",
                                    count
                                )

                                val fragment: Fragment = AddCircle()
                                val fragmentManager = supportFragmentManager
                                val transaction = fragmentManager.beginTransaction()
                                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                                transaction.addToBackStack(null)
                                transaction.commit()
                            }
                        } else {
                            val count =
                                SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local"
                                ) + 1
                            SharedPreferencesManager.setIntValue(
                                applicationContext,
                                "ad_show_frequency_local",
                                count
                            )

                            val fragment: Fragment = AddCircle()
                            val fragmentManager = supportFragmentManager
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    } else {

                        val fragment: Fragment = AddCircle()
                        val fragmentManager = supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                } else {

                    val fragment: Fragment = AddCircle()
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }

            }

            // Mirrors the add-circle flow, with JoinCircle, the join_circle_interstitial flag and
            // its own ad unit. Both items share the same four counters. Example with target 3,
            // starting from 1 after an ad: an add tap makes 2, a join tap makes 3, and the next
            // tap on either item that has its flag on shows an ad.
            R.id.nav_join_circle -> {
                val ad_show_frequency_count_local = SharedPreferencesManager.getIntValue(
                    applicationContext,
                    "enable_ad_show_frequency_local"
                )

                val ad_show_frequency_count_remote = SharedPreferencesManager.getIntValue(
                    applicationContext,
                    "enable_ad_show_frequency"
                )

                if (ad_show_frequency_count_local == ad_show_frequency_count_remote) {
                    SharedPreferencesManager.setIntValue(
                        applicationContext,
                        "ad_show_frequency_local",
                        SharedPreferencesManager.getIntValue(applicationContext, "ad_show_frequency")
                    )
                }
                if (!SharedPreferencesManager.getBooleanValue(
                        applicationContext,
                        "is_paid_user"
                    )
                ) {

                    if (SharedPreferencesManager.getBooleanValue(
                            applicationContext,
                            "join_circle_interstitial"
                        )
                    ) {
                        if (SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "enable_ad_show_frequency_local"
                            ) >= SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "enable_ad_show_frequency"
                            )
                        ) {
                            if (SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "ad_show_frequency"
                                ) == SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local"
                                )
                            ) {


                                SharedPreferencesManager.showInterstitial(
                                    applicationContext,
                                    this@MainActivity,
                                    "ca-app-pub-0000000000000000/2222222222", "MainActivity", "After Circle Added",
                                    object : SharedPreferencesManager.AdLoadFail {
                                        override fun doIntent() {
                                            val fragment: Fragment = JoinCircle()
                                            val fragmentManager =
                                                supportFragmentManager
                                            val transaction = fragmentManager
                                                .beginTransaction()
                                            transaction.replace(
                                                R.id.nav_host_fragment_content_main,
                                                fragment
                                            )
                                            transaction.addToBackStack(null)
                                            transaction.commit()
                                        }
                                    })

                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local", 1
                                )

                                val count =
                                    SharedPreferencesManager.getIntValue(
                                        applicationContext, "enable_ad_show_frequency_local"
                                    ) + 1
                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "enable_ad_show_frequency_local",
                                    count
                                )
                            } else {
                                val count =
                                    SharedPreferencesManager.getIntValue(
                                        applicationContext,
                                        "ad_show_frequency_local"
                                    ) + 1
                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local",
                                    count
                                )

                                val fragment: Fragment = JoinCircle()
                                val fragmentManager = supportFragmentManager
                                val transaction = fragmentManager.beginTransaction()
                                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                                transaction.addToBackStack(null)
                                transaction.commit()
                            }
                        } else {
                            val count =
                                SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local"
                                ) + 1
                            SharedPreferencesManager.setIntValue(
                                applicationContext,
                                "ad_show_frequency_local",
                                count
                            )

                            val fragment: Fragment = JoinCircle()
                            val fragmentManager = supportFragmentManager
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                            transaction.addToBackStack(null)
                            transaction.commit()
                        }
                    } else {

                        val fragment: Fragment = JoinCircle()
                        val fragmentManager = supportFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                } else {

                    val fragment: Fragment = JoinCircle()
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }


                // Unlike the add-circle item, every branch of the join flow ends by writing
                // home_visible = false here.
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            R.id.nav_home -> {
                val fragment: Fragment = HomeFragment()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            R.id.subscription -> {
                startActivity(
                    Intent(
                        applicationContext,
                        InAppPurchase::class.java
                    )
                )
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            // Opens a system chooser with plain text made of the app name, a blank line and a
            // store link built from this package name.
            R.id.share_app ->{
                ShareCompat.IntentBuilder.from(this)
                    .setType("text/plain") // most general text sharing MIME type
                    .setChooserTitle(applicationContext.resources.getString(R.string.app_name))
                    .setText(
                        applicationContext.resources.getString(R.string.app_name)+
                                "\n" + "\n" + " http://play.google.com/store/apps/details?id=" + packageName
                    )
                    .startChooser()

                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }

            R.id.rate_app -> {
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Impossible to find an application for the market", Toast.LENGTH_SHORT).show()
                }
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }


            else -> {
                // The destination listener ignores hand-made transactions, so this branch makes
                // the toolbar visible itself before showing HomeFragment.
                toolbar!!.visibility = View.VISIBLE
                val fragment: Fragment = HomeFragment()
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                transaction.addToBackStack(null)
                transaction.commit()
                SharedPreferencesManager.setBooleanValue(applicationContext,"home_visible",false)
            }
        }
        // Runs after every branch, including the ones that start other activities.
        drawerLayout!!.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Shows the progress bar, then sends an asynchronous request if the stored token is longer
     * than 10 characters. Retrofit delivers the callbacks on the main thread, so they can touch
     * views directly. The isFinishing checks skip UI work once the activity is closing.
     */
    private fun getCircles(context: Context) {
        binding!!.progressBar.visibility = View.VISIBLE

        val acc_token = SharedPreferencesManager.getSomeStringValue(applicationContext, "acc_token")
        if (acc_token!!.length > 10) {
            val retrofit = ApiClient.getClient()
            // The token is sent in the form "Token <acc_token>".
            val call = retrofit!!.create(ApiInterface::class.java).getCircles("Token $acc_token")

            call!!.enqueue(object : Callback<CircleModel?> {
                override fun onResponse(
                    call: Call<CircleModel?>,
                    response: Response<CircleModel?>
                ) {
                    if (response.code() == 200) {
                        if (response.isSuccessful) {
                            // A missing home_circle becomes the text "null", which cannot match a
                            // real code, so the first circle gets chosen below.
                            val home_cir_id = "" + SharedPreferencesManager.getSomeStringValue(
                                applicationContext,
                                "home_circle"
                            )
                            // Clearing first keeps data index i aligned with circles index i, which
                            // the lookup at data[i] relies on.
                            data.clear()

                            var is_already_added = false
                            val model: CircleModel? = response.body()
                            // Each circle becomes one row with a tick icon. A null name or code
                            // turns into the text "null" because of the "" prefix.
                            val circles: List<CircleInfoModel>? = model!!.data!!.circles
                            for (i in circles!!.indices) {
                                val circle_name = "" + circles[i].circle_name
                                val circle_code = "" + circles[i].circle_code

                                data.add(
                                    CirclesProfileAdapter.ItemsViewModel(
                                        R.drawable.ic_tick,
                                        circle_name,
                                        circle_code
                                    )
                                )

                                // The comparison ignores case through Locale.ROOT lowercasing.
                                // Example: a saved "AB12" matches a listed "ab12", and the saved
                                // home circle stays as it is.
                                val homeCode = home_cir_id.lowercase(
                                    Locale.ROOT
                                )
                                val listedCode = data[i].circle_code.toString().lowercase(Locale.ROOT)

                                if (homeCode == listedCode) {
                                    is_already_added = true
                                }
                            }
                            // With no match, the first circle in the response becomes the home
                            // circle, and the header updates to show it. An empty list changes
                            // nothing here.
                            if (is_already_added) {
                                Log.v("matching circle", "matching circle")
                            } else {
                                if (data.size >= 1) {
                                    SharedPreferencesManager.setSomeStringValue(
                                        applicationContext,
                                        "home_circle",
                                        "" + data[0].circle_code
                                    )
                                    SharedPreferencesManager.setSomeStringValue(
                                        applicationContext,
                                        "home_circle_name",
                                        "" + data[0].circle_name
                                    )
                                    primary_circle.text = "" + data[0].circle_name
                                }
                            }

                            // Stored on every 200 response, whether or not the home circle
                            // changed. An empty list stores 0.
                            SharedPreferencesManager.setIntValue(
                                applicationContext,
                                "circle_count",
                                circles.size
                            )

                        }
                    } else {
                        // A non-200 response shows the generic error. The progress bar is then
                        // hidden again after this block, which is harmless.
                        if (!isFinishing) {
                            binding!!.progressBar.visibility = View.GONE
                            SharedPreferencesManager.noFail(
                                this@MainActivity,
                                applicationContext.getString(R.string.somthing_wrong)
                            )
                        }
                    }

                    if (!isFinishing) {
                        binding!!.progressBar.visibility = View.GONE
                    }
                }

                // Network failures or conversion errors land here; they show the same generic
                // error and hide the progress bar.
                override fun onFailure(call: Call<CircleModel?>, t: Throwable) {
                    if (!isFinishing) {
                        SharedPreferencesManager.noFail(
                            this@MainActivity,
                            applicationContext.getString(R.string.somthing_wrong)
                        )
                    }
                    if (!isFinishing) {
                        binding!!.progressBar.visibility = View.GONE
                    }
                }
            })
        } else {
            // A token of 10 characters or fewer sends no request and just reports the generic
            // error.
            if (!isFinishing) {
                SharedPreferencesManager.noFail(
                    this,
                    getString(R.string.somthing_wrong)
                )
            }
            if (!isFinishing) {
                binding!!.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Public, so callers outside this activity can close the start drawer.
     */
    fun close_drawer(circle_code: String) {
        drawerLayout!!.closeDrawer(GravityCompat.START)
    }

    /**
     * Each call builds a new local dialog, separate from the exit dialog field, and reassigns the
     * price and card properties. The four prices are the raw stored strings, shown as "null" when
     * missing. Subscribe opens InAppPurchase without dismissing the offer, while the close icon
     * dismisses it.
     */
    fun showOfferDialog(){

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.offer_wall)

        dialog.show()


        val subscribe = dialog.findViewById<CardView>(R.id.grab_card)
        weekly_price_initial = dialog.findViewById(R.id.weekly_price)
        monthly_price_initial = dialog.findViewById(R.id.monthly_price_family)
        six_months_price_initial = dialog.findViewById(R.id.six_months_price_offer)
        annual_price_initial = dialog.findViewById(R.id.annual_price_family)

        weekly_card = dialog.findViewById(R.id.monthly_card_offer)
        monthly_card = dialog.findViewById(R.id.monthly_card_family)
        six_months_card = dialog.findViewById(R.id.six_months_card_offer)
        annual_card = dialog.findViewById(R.id.annual_card_family)

        weekly_card.setBackgroundResource(R.drawable.card_user_profile)
        monthly_card.setBackgroundResource(R.drawable.card_user_profile)
        six_months_card.setBackgroundResource(R.drawable.card_user_profile)
        annual_card.setBackgroundResource(R.drawable.card_user_profile)

        weekly_price_initial.text = "" + SharedPreferencesManager.getSomeStringValue(applicationContext,
            "weekly_price_initial"
        )

        monthly_price_initial.text = "" + SharedPreferencesManager.getSomeStringValue(applicationContext,
            "monthly_price_initial"
        )

        six_months_price_initial.text = "" + SharedPreferencesManager.getSomeStringValue(applicationContext,
            "six_months_price_initial"
        )

        annual_price_initial.text = "" + SharedPreferencesManager.getSomeStringValue(applicationContext,
            "annual_price_initial"
        )

        val closeAd = dialog.findViewById<ImageView>(R.id.close)

        subscribe.setOnClickListener {

            startActivity(
                Intent(
                    applicationContext,
                    InAppPurchase::class.java
                )
            )
        }

        closeAd.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * Back closes an open drawer first. Otherwise, when home_visible is true, free users with
     * main_activity_back_native on get the exit dialog, and everyone else gets no action. Only
     * when home_visible is false does the superclass handle back. Example: a paid user on home
     * presses back and nothing happens. When drawerLayout is null, back does nothing at all.
     */
    override fun onBackPressed() {
        val drawer: DrawerLayout? = drawerLayout
        if (drawer != null) {
            if (drawer.isOpen) {
                drawer.closeDrawer(GravityCompat.START)
            } else {

                if (SharedPreferencesManager.getBooleanValue(applicationContext, "home_visible")) {
                    if (!SharedPreferencesManager.getBooleanValue(
                            applicationContext,
                            "is_paid_user"
                        )
                    ) {
                        if (SharedPreferencesManager.getBooleanValue(
                                applicationContext,
                                "main_activity_back_native"
                            )
                        ) {
                            dialog!!.show()
                        }
                    }
                } else {
                    super.onBackPressed()
                }


            }
        }
    }

    /**
     * Built once and reused on every back press. The transparent window background lets the
     * layout's own shape show. Yes calls finishAffinity, which finishes this activity and the ones
     * below it in the task that share its affinity.
     */
    private  fun ShowExitDialog() {
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(R.layout.app_exit_dialog)
        val yes = dialog!!.findViewById<Button>(R.id.btn_exit_yes)
        val no = dialog!!.findViewById<Button>(R.id.btn_exit_no)
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        yes.setOnClickListener {
            dialog!!.dismiss()
            finishAffinity()
        }
        no.setOnClickListener { dialog!!.dismiss() }
    }

    /**
     * Loads one native ad per call. When it arrives, paid events are logged to Firebase, and the
     * ad is placed into the exit dialog only while the activity is still alive.
     */
    private  fun showAdmobNativeExit(dialog: Dialog) {
        val builder = AdLoader.Builder(
            this,
            "ca-app-pub-0000000000000000/3333333333"
        )
        builder.forNativeAd { ad ->
            val responseInfo = ad.getResponseInfo()
            // The adapter class name is read once here and captured by the paid-event listener as
            // the network field.
            val info = responseInfo!!.loadedAdapterResponseInfo
            var firebaseAnalytics: FirebaseAnalytics? = null
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val adapterClassName = info!!.adapterClassName
            ad.setOnPaidEventListener { adValue ->
                val bundle = Bundle()
                // valueMicros is in millionths of the currency unit: 1500 micros equals 0.0015.
                bundle.putLong("value", adValue.valueMicros)
                bundle.putString("currency", adValue.currencyCode)
                bundle.putInt("precision", adValue.precisionType)
                bundle.putString(
                    "adunitid",
                    "ca-app-pub-0000000000000000/3333333333"
                )
                bundle.putString("network", adapterClassName)
                firebaseAnalytics!!.logEvent("paid_ad_impression", bundle)
            }

            val ad_frame: FrameLayout = dialog.findViewById(R.id.ad_frame)

            // Only show the ad while the activity is still alive.
            if (!isDestroyed && !isFinishing && !isChangingConfigurations) {
                // The ad it replaces is destroyed first, so at most one native ad is held in
                // currentNativeAd.
                if (currentNativeAd != null) {
                    currentNativeAd!!.destroy()
                }
                currentNativeAd = ad
                val adView = layoutInflater
                    .inflate(
                        R.layout.ad_unified_exit, null
                    ) as NativeAdView
                populateExitNativeAdView(ad, adView)
                // Clearing the frame first means a later ad replaces the earlier view rather than
                // stacking on top of it.
                ad_frame.removeAllViews()
                ad_frame.addView(adView)
            }
        }
        val videoOptions = VideoOptions.Builder()
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(ExitAdListener())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers every asset view on the NativeAdView before filling it in. Optional assets that
     * are missing turn INVISIBLE, which keeps their layout space, while a missing icon turns GONE,
     * which collapses it.
     */
    private  fun populateExitNativeAdView(nativeAd: NativeAd, adView: NativeAdView?) {
        // Set the media view.
        adView!!.mediaView = adView.findViewById(R.id.ad_media)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // The headline and media content are guaranteed to be in every NativeAd.
        (adView.headlineView as TextView?)!!.text = nativeAd.headline
        // mediaContent is dereferenced with !!, relying on media being present, as the comment
        // above states.
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as AppCompatButton?)!!.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView?)!!.text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView?)!!.text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar?)!!
                .rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView?)!!.text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Uses BillingResponseCode values: 0 is OK, 7 is ITEM_ALREADY_OWNED and 1 is USER_CANCELED. An
     * already-owned item triggers a subscription query whose result is ignored, a cancel shows a
     * toast, and any other failure shows the debug message. An OK result with a purchase list does
     * nothing in this method.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode != 0 || purchases == null) {
            if (billingResult.responseCode == 7) {
                billingClient!!.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType("subs")
                        .build()
                ) { _, _ ->
                }
            } else if (billingResult.responseCode == 1) {
                Toast.makeText(applicationContext,getString(R.string.purchase_cancel), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    applicationContext,
                    "Error " + billingResult.debugMessage + "",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Counts the days from the later of the created date and today to the expiry date, with every
     * date parsed as dd.MM.yyyy. Example: something created two days ago that expires five days
     * from today gives 5, because today is used as the start. A created date in the future becomes
     * the start instead. An expiry date earlier than the start gives a negative count.
     */
    fun getCountOfDays(createdDateString: String?, expireDateString: String?): Int? {
        val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

        var createdConvertedDate: Date? = null
        var expireCovertedDate: Date? = null
        var todayWithZeroTime: Date? = null
        try {
            createdConvertedDate = dateFormat.parse(createdDateString)
            expireCovertedDate = dateFormat.parse(expireDateString)
            val today = Date()
            // Formatting and then parsing today drops the time of day, leaving today at midnight
            // for the comparison with the created date.
            todayWithZeroTime = dateFormat.parse(dateFormat.format(today))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var start_year = 0
        var start_month = 0
        var start_date = 0
        if (createdConvertedDate!!.after(todayWithZeroTime)) {
            val c1: Calendar = Calendar.getInstance()
            c1.setTime(createdConvertedDate)
            start_year = c1.get(Calendar.YEAR)
            start_month = c1.get(Calendar.MONTH)
            start_date = c1.get(Calendar.DAY_OF_MONTH)
        } else {
            val c1: Calendar = Calendar.getInstance()
            c1.setTime(todayWithZeroTime)
            start_year = c1.get(Calendar.YEAR)
            start_month = c1.get(Calendar.MONTH)
            start_date = c1.get(Calendar.DAY_OF_MONTH)
        }

        //Here you will get Expire date
        val c2 = Calendar.getInstance()
        c2.setTime(expireCovertedDate)
        val end_year = c2.get(Calendar.YEAR)
        val end_month = c2.get(Calendar.MONTH)
        val end_date = c2.get(Calendar.DAY_OF_MONTH)

        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        startCal.clear()
        // The indexed set calls Calendar.set(year, month, day). The clear() before it zeroes the
        // time fields, so both ends are midnight.
        startCal[start_year, start_month] = start_date
        endCal.clear()
        endCal[end_year, end_month] = end_date
        val startTime = startCal.timeInMillis
        val endTime = endCal.timeInMillis
        val diffTime = endTime - startTime
        // 86,400,000 ms is one day. toInt truncates toward zero, so 4.9 days becomes 4.
        val diffDays = diffTime.toFloat() / (1000 * 60 * 60 * 24)
        return diffDays.toInt()
    }


    /**
     * Locale lowercases the language, so "EN" becomes "en". updateConfiguration changes later
     * lookups on this Resources object, which is why onCreate calls this before inflating
     * anything.
     */
    private fun ChangeLanguage(lang: String) {
        myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
    }



    override fun onRestart() {
        super.onRestart()
    }

}

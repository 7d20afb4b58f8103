package base

import app.ui2.LoadingActivity

/** The activity base HomeActivity names: status bar colour plus loading dialog, as LoadingActivity has them. */
abstract class BaseActivity : LoadingActivity()

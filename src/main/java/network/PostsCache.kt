package network

import android.content.Context

// TEMP (start branch): stand-in so BaseFragment compiles before the posts cache lands; drop at merge for the real one.
class PostsCache(context: Context)

package technique

/** The animation technique enum (the same as f9.e_2) */
typealias Technique = com.daimajia.androidanimations.library.Techniques

package eu

/** An effect added to a part's mesh as it is: the mesh's effect pass */
typealias Effect = hu.ItemAnim

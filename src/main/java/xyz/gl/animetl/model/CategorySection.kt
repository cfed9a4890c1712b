package xyz.gl.animetl.model

/**
 * A row of a category list: either a header with its title, or one category.
 */
class CategorySection private constructor(val isHeader: Boolean, val header: String, val category: Category?) {

    constructor(isHeader: Boolean, header: String) : this(isHeader, header, null)

    constructor(category: Category) : this(false, category.title, category)
}

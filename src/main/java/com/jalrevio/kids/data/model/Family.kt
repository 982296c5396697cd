/*
 * A family as the kids API returns it: name, image, guardians and children.
 */
package com.jalrevio.kids.data.model

data class Family(
    val id: Int,
    val name: String?,
    val image: Photo?,
    val responsibles: MutableList<Responsavel>,
    val kids: MutableList<Kid>
) {
    data class Responsavel(val user: User, val photo: Photo?)

    data class User(val fullName: String)
}

/*
 * Exposes the core data-binding mapper unchanged in this module's package.
 */
package com.jalrevio.vela

class DataBinderMapperImpl : com.jalrevio.core.DataBinderMapperImpl()

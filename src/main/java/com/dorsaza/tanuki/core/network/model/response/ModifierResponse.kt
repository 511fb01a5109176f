package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.FileModel

/**
 * price is a bare integer with no currency; toModel pairs it with the caller's currency. image is
 * the only optional field.
 */
data class ModifierResponse(
        /**
         * алиас модификатора
         */
        val alias: String,

        /**
         * идентификатор модификатора
         */
        val id: Int,

        /**
         * true - если ингредиент удаляемый (по умолчанию он всегда входит в блюдо, но может быть исключен)
         */
        val isRemove: Boolean,

        /**
         * цена модификатора
         */
        val price: Int,

        /**
         * целое число для сортировки модификаторов одной группы
         */
        val sort: Int,

        /**
         * название модификатора
         */
        val title: String,

        val image: FileModel? = null,
)

package app.autoreply.jobs

import java.lang.Exception

suspend fun SettingsViewModel.collectFlow() {
    // Any exception ends collection silently, with nothing further posted.
    try {
        repository.dao.observeItems().collect { menuItems ->
            val itemMap = menuItems.associateBy { it.command }
            // A menu item whose replyId is at most 0 and that has a parentCommand maps to the item
            // whose command equals it.
            val references = menuItems.mapNotNull {
                if ((it.replyId <= 0) && it.parentCommand.isNotEmpty()) {
                    itemMap[it.parentCommand]
                } else {
                    null
                }
            }.associateBy { it.parentCommand }
            _items.h(menuItems.mapIndexed { index, item ->
                val ref = references[item.command] ?: item
                item.run { copy(firstCommand = ref.command) }
            })
        }
    } catch (e: Exception) {
    }
}

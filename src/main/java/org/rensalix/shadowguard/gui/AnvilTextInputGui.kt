/*
 * Opens a text-entry menu for a player, built on an anvil-style handler whose first three slots
 * are swapped for locked display slots that read from the `virtual` array. Typed text is trimmed
 * into currentText, and each change rebuilds the hint and result items from placeholder-filled,
 * color-parsed names and lore. Those items are pushed straight to the client, then pushed again on
 * the next two server tasks. A click of the required type on slot 2 submits only when validator
 * accepts the text, closes the menu and runs onSubmit later; any other close queues onCancel once.
 */
package org.rensalix.shadowguard.gui

import net.minecraft.class_1263
import net.minecraft.class_1657
import net.minecraft.class_1706
import net.minecraft.class_1713
import net.minecraft.class_1735
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_2653
import net.minecraft.class_3222
import net.minecraft.class_3914
import net.minecraft.class_747
import net.minecraft.class_9290
import net.minecraft.class_9334

import org.rensalix.shadowguard.utils.CustomColorParser

/**
 * Holds no state of its own; each call to open builds a fresh anonymous handler inside the factory
 * lambda, and all per-menu state lives there.
 */
object AnvilTextInputGui {
    /**
     * Every name and lore string goes through context(currentText) and then CustomColorParser, so
     * %input% in the defaults becomes the trimmed text; typing "  abc " gives hint lore "&fabc"
     * before color parsing, and validator picks the confirm or disabled item for slot 2.
     */
    fun open(
        player: class_3222,
        title: String,
        initialText: String = "",
        inputLore: List<String> = emptyList(),
        hintName: String = "&eᴄᴜʀʀᴇɴᴛ ɪɴᴘᴜᴛ",
        hintLore: List<String> = listOf("&f%input%"),
        confirmName: String = "&aᴄᴏɴꜰɪʀᴍ",
        confirmLore: List<String> = listOf("&7ᴠᴀʟᴜᴇ:", "&f%input%", "", "&eᴄʟɪᴄᴋ ᴛᴏ ᴄᴏɴꜰɪʀᴍ."),
        disabledName: String = "&cɪɴᴠᴀʟɪᴅ ɪɴᴘᴜᴛ",
        disabledLore: List<String> = listOf("&7ᴘʟᴇᴀsᴇ ᴇɴᴛᴇʀ ᴀ ᴠᴀʟɪᴅ ᴠᴀʟᴜᴇ."),
        confirmItem: class_1792 = class_1802.field_8131,
        disabledItem: class_1792 = class_1802.field_8298,
        context: (String) -> Map<String, String> = { input -> mapOf("input" to input) },
        validator: (String) -> Boolean,
        onSubmit: (player: class_3222, value: String) -> Unit,
        onCancel: ((player: class_3222) -> Unit)? = null
    ) {
        // Trimmed once so the title, the first render and the initial name all use the same value;
        // "  x " becomes "x".
        val startText = initialText.trim()
        // Resolved only here from the start text, so the title does not follow later typing.
        val resolvedTitle = GuiMenuUtils.title(GuiPlaceholders.apply(title, context(startText)))

        val factory = class_747(
            { syncId, inventory, _ ->
                object : class_1706(syncId, inventory, class_3914.field_17304) {

                    // Always holds a trimmed value, and every item builder reads it through
                    // context, so it must be set before the slots are rebuilt.
                    private var currentText: String = startText
                    // Items shown to the client in the three anvil slots
                    private val virtual = arrayOf(class_1799.field_8037, class_1799.field_8037, class_1799.field_8037)
                    // Set while slots are being pushed so that method_7623 and nested sync calls
                    // return early instead of rebuilding and pushing again.
                    private var forceSyncing = false
                    // Set before a successful submit closes the menu, so the close handler does
                    // not also fire onCancel.
                    private var submitted = false
                    // Keeps onCancel to a single queued call even if the close handler runs more
                    // than once.
                    private var cancelQueued = false

                    // Sets italic to false on a copy of the text's style.
                    private fun noItalics(text: class_2561): class_2561 =
                        text.method_27661().method_10862(class_2583.field_24360.method_10978(false))

                    // Placeholders are filled before color codes are parsed, so values returned by
                    // context can carry color codes of their own.
                    private fun text(raw: String): class_2561 {
                        val parsed = GuiPlaceholders.apply(raw, context(currentText))
                        return noItalics(CustomColorParser.processAllFormats(parsed))
                    }

                    // Same order as text, applied line by line; an empty list yields an empty
                    // list.
                    private fun lore(lines: List<String>): List<class_2561> =
                        GuiPlaceholders.applyList(lines, context(currentText)).map {
                            noItalics(CustomColorParser.processAllFormats(it))
                        }

                    // The lore component is set only when at least one line exists.
                    private fun createItem(item: class_1792, name: String, lore: List<String>): class_1799 {
                        val stack = class_1799(item)
                        stack.method_57379(class_9334.field_49631, text(name))
                        val renderedLore = lore(lore)
                        if (renderedLore.isNotEmpty()) stack.method_57379(class_9334.field_49632, class_9290(renderedLore))
                        return stack
                    }

                    // Its name is an empty literal rather than the typed value, and only
                    // refreshAll rebuilds it, since nothing here depends on the text except
                    // through inputLore.
                    private fun inputItem(): class_1799 {
                        val stack = class_1799(class_1802.field_8448)
                        stack.method_57379(
                            class_9334.field_49631,
                            noItalics(class_2561.method_43470(""))
                        )
                        val lore = lore(inputLore)
                        if (lore.isNotEmpty()) stack.method_57379(class_9334.field_49632, class_9290(lore))
                        return stack
                    }

                    private fun hintItem(): class_1799 =
                        createItem(class_1802.field_8407, hintName, hintLore)

                    // Called on every rebuild; with a validator like { it.isNotEmpty() }, blank
                    // input shows disabledItem with disabledName and disabledLore.
                    private fun resultItem(): class_1799 {
                        return if (validator(currentText)) {
                            createItem(confirmItem, confirmName, confirmLore)
                        } else {
                            createItem(disabledItem, disabledName, disabledLore)
                        }
                    }

                    // Backs the locked slots with three entries. Reads return the matching virtual
                    // entry, or the empty stack for an out-of-range index. Removal calls return
                    // the empty stack and writes do nothing, so items cannot leave or enter this
                    // inventory.
                    private val dummyInventory = object : class_1263 {
                        override fun method_5448() {}
                        override fun method_5439(): Int = 3
                        override fun method_5442(): Boolean = virtual.all { it.method_7960() }
                        override fun method_5438(slot: Int): class_1799 = virtual.getOrElse(slot) { class_1799.field_8037 }
                        override fun method_5434(slot: Int, amount: Int): class_1799 = class_1799.field_8037
                        override fun method_5441(slot: Int): class_1799 = class_1799.field_8037
                        override fun method_5447(slot: Int, stack: class_1799) {}
                        override fun method_5431() {}
                        override fun method_5443(player: class_1657): Boolean = true
                    }

                    // Refuses both insertion and pickup, so the display items cannot be moved by
                    // the player.
                    inner class LockedSlot(index: Int, x: Int, y: Int) : class_1735(dummyInventory, index, x, y) {
                        override fun method_7680(stack: class_1799): Boolean = false
                        override fun method_7674(player: class_1657): Boolean = false
                    }

                    // Rebuilds all three slots; refreshDynamic leaves slot 0 alone because only
                    // slots 1 and 2 change with the text.
                    private fun refreshAll() {
                        virtual[0] = inputItem()
                        virtual[1] = hintItem()
                        virtual[2] = resultItem()
                    }

                    private fun refreshDynamic() {
                        virtual[1] = hintItem()
                        virtual[2] = resultItem()
                    }

                    // Sends this slot's virtual entry directly to the player's connection, tagged
                    // with syncId and the value from method_37422.
                    private fun push(slot: Int) {
                        player.field_13987.method_14364(class_2653(syncId, method_37422(), slot, virtual[slot]))
                    }

                    private fun forceSyncAll() {
                        if (forceSyncing) return
                        forceSyncing = true
                        push(0); push(1); push(2)
                        forceSyncing = false
                    }

                    private fun forceSyncDynamic() {
                        if (forceSyncing) return
                        forceSyncing = true
                        push(1); push(2)
                        forceSyncing = false
                    }

                    // Re-sends all slots on the next two server tasks while this menu is still open
                    private fun forceSyncLater() {
                        // Captured so each queued task can confirm the player still has this exact
                        // menu open before pushing.
                        val menu = this
                        player.field_13995.execute {
                            if (player.field_7512 != menu) return@execute
                            forceSyncAll()
                            // Nested, so this second push runs only after the first queued task
                            // has finished.
                            player.field_13995.execute {
                                if (player.field_7512 != menu) return@execute
                                forceSyncAll()
                            }
                        }
                    }

                    init {
                        // Keeps the base slots' screen positions (field_7873, field_7872) and
                        // replaces the slots so they read from dummyInventory.
                        field_7761.set(0, LockedSlot(0, field_7761.get(0).field_7873, field_7761.get(0).field_7872))
                        field_7761.set(1, LockedSlot(1, field_7761.get(1).field_7873, field_7761.get(1).field_7872))
                        field_7761.set(2, LockedSlot(2, field_7761.get(2).field_7873, field_7761.get(2).field_7872))

                        // virtual must be filled first, because method_7625 and the pushes below
                        // read it.
                        refreshAll()
                        // Goes through the override below; the text equals currentText, so only
                        // slot 2 is rebuilt and resent.
                        this.method_7625(startText)
                        forceSyncAll()
                        forceSyncLater()
                    }

                    // Returns true for any player.
                    override fun method_7597(player: class_1657): Boolean = true
                    override fun method_24928() { }

                    // The base result is returned unchanged, while local state uses the trimmed
                    // text; going from "ab" to "ab " trims to the same value, so only slot 2 is
                    // rebuilt and resent.
                    override fun method_7625(newName: String): Boolean {
                        val changed = super.method_7625(newName)
                        val next = newName.trim()
                        if (next != currentText) {
                            currentText = next
                            refreshDynamic()
                            forceSyncDynamic()
                            forceSyncLater()
                        } else {
                            virtual[2] = resultItem()
                            forceSyncDynamic()
                            forceSyncLater()
                        }
                        return changed
                    }

                    // After the base sync, all three virtual slots are rebuilt and pushed again,
                    // so they replace whatever the base sent; this is skipped while a push is
                    // already running.
                    override fun method_7623() {
                        super.method_7623()
                        if (!forceSyncing) {
                            refreshAll()
                            forceSyncAll()
                        }
                    }

                    override fun method_17369(): Int = 0
                    // Returns the empty stack for every index and never calls the base.
                    override fun method_7601(player: class_1657, index: Int): class_1799 = class_1799.field_8037

                    // Only a click on slot 2 with action type field_7790 can submit; clicks from a
                    // non-class_3222 player are ignored.
                    override fun method_7593(slotIndex: Int, button: Int, actionType: class_1713, playerEntity: class_1657) {
                        if (slotIndex == 2 && actionType == class_1713.field_7790) {
                            val sp = playerEntity as? class_3222 ?: return

                            val finalText = currentText.trim()
                            // An invalid value keeps the menu open and just resends the disabled
                            // result item.
                            if (!validator(finalText)) {
                                virtual[2] = resultItem()
                                forceSyncDynamic()
                                forceSyncLater()
                                return
                            }

                            // Must be set before method_7346 closes the menu, because the close
                            // handler checks it.
                            submitted = true
                            sp.method_7346()
                            // Runs in a later server task, after the close has been handled.
                            sp.field_13995.execute { onSubmit(sp, finalText) }
                            return
                        }

                        // Every other click on the three display slots is swallowed, and all three
                        // slots are resent so any client-side change is overwritten.
                        if (slotIndex in 0..2) {
                            forceSyncAll()
                            forceSyncLater()
                            return
                        }

                        // Only clicks outside slots 0 to 2 reach the base handler.
                        super.method_7593(slotIndex, button, actionType, playerEntity)
                    }

                    override fun method_7595(playerEntity: class_1657) {
                        super.method_7595(playerEntity)
                        // The base close runs first; onCancel is queued only when nothing was
                        // submitted, nothing is queued yet and the player is a class_3222, and
                        // nothing happens when onCancel is null.
                        if (!submitted && !cancelQueued && playerEntity is class_3222) {
                            val cb = onCancel
                            if (cb != null) {
                                cancelQueued = true
                                playerEntity.field_13995.execute { cb(playerEntity) }
                            }
                        }
                    }
                }
            },
            resolvedTitle
        )

        // Opens the menu through the factory under resolvedTitle.
        player.method_17355(factory)
    }
}

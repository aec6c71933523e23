/*
 * Automatically swaps a configured tool from a player's inventory into their hand when they
 * right-click an entity, damage an entity or click a block. Each handler reads the shared config
 * from ATS.config. "Enable" gates everything. "AllPlayer" decides whether every player is served
 * or only those with the ATS.switch permission. Keys "mob.<entity type>" or "block.<block
 * material>" hold a text fragment that is matched against material names. All three handlers run
 * the same search and swap; they differ only in how they get the player and the target type.
 */
package ch.belmenia.ATS;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Interact implements Listener{
	
	/**
	 * Reads the static config on ATS at every call, so a config object assigned to that field
	 * later is used from the next event on.
	 */
	public FileConfiguration getConfig(){
		return ATS.config;
	}
	
	/**
	 * Handles right-clicks on an entity; the entity type's name, such as ZOMBIE, forms the key
	 * mob.ZOMBIE.
	 */
	@EventHandler
	public void PlayerInteractEntity(PlayerInteractAtEntityEvent PIAEE){
		if(getConfig().getBoolean("Enable")){
		if(getConfig().getBoolean("AllPlayer")){
			if(getConfig().isSet("mob."+PIAEE.getRightClicked().getType())){
				// Scans every material in enum order. A material qualifies when its name contains
				// the configured fragment and the held item's type name does not. Once a swap puts
				// such an item in hand, the second test fails for every later material, so at most
				// one swap happens per event. Example: with mob.ZOMBIE set to SWORD and a pickaxe
				// held, the first material in enum order whose name contains SWORD and that the
				// player carries is swapped in.
				for(Material mat : Material.values()){
				if(mat.name().contains(getConfig().getString("mob."+PIAEE.getRightClicked().getType())) && !PIAEE.getPlayer().getItemInHand().getType().name().contains(getConfig().getString("mob."+PIAEE.getRightClicked().getType()))){
					// all(mat) maps slot indices to stacks of this material. If the map is empty
					// nothing happens; otherwise the loop breaks after the first swap.
					for(ItemStack item : PIAEE.getPlayer().getInventory().all(mat).values()){
						// Target type names containing LOG take the other branch, which passes
						// over stacks whose type contains PICK and tries the next stack.
						if(!PIAEE.getRightClicked().getType().name().contains("LOG")){
							// The held stack is saved before its slot is cleared. first() then
							// finds the first slot holding an equal stack, and both slots are
							// emptied. The found stack goes into the held slot, and the old one is
							// put back wherever addItem places it, possibly the slot just emptied.
							ItemStack hand = PIAEE.getPlayer().getItemInHand();
							ItemStack itm = item;
							PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().first(itm));
							PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().getHeldItemSlot());
							PIAEE.getPlayer().setItemInHand(itm);
							PIAEE.getPlayer().getInventory().addItem(hand);
							break;
						}
						else{
							// logs: skip pickaxes
							if(!item.getType().name().contains("PICK")){
								ItemStack hand = PIAEE.getPlayer().getItemInHand();
								ItemStack itm = item;
								PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().first(itm));
								PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().getHeldItemSlot());
								PIAEE.getPlayer().setItemInHand(itm);
								PIAEE.getPlayer().getInventory().addItem(hand);
								break;
							}
						}
					}
				}
				}
				return;
			}
		}
		else{
			// Without AllPlayer, only players holding the ATS.switch permission get the same swap;
			// the non-log branch also sends them the text perms.
			if(PIAEE.getPlayer().hasPermission("ATS.switch")){
				if(getConfig().isSet("mob."+PIAEE.getRightClicked().getType())){
				for(Material mat : Material.values()){
				if(mat.name().contains(getConfig().getString("mob."+PIAEE.getRightClicked().getType())) && !PIAEE.getPlayer().getItemInHand().getType().name().contains(getConfig().getString("mob."+PIAEE.getRightClicked().getType()))){
					for(ItemStack item : PIAEE.getPlayer().getInventory().all(mat).values()){
						// Same LOG split as in the AllPlayer branch above.
						if(!PIAEE.getRightClicked().getType().name().contains("LOG")){
							PIAEE.getPlayer().sendMessage("perms");
							ItemStack hand = PIAEE.getPlayer().getItemInHand();
							ItemStack itm = item;
							PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().first(itm));
							PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().getHeldItemSlot());
							PIAEE.getPlayer().setItemInHand(itm);
							PIAEE.getPlayer().getInventory().addItem(hand);
							break;
						}
						else{
							if(!item.getType().name().contains("PICK")){
								ItemStack hand = PIAEE.getPlayer().getItemInHand();
								ItemStack itm = item;
								PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().first(itm));
								PIAEE.getPlayer().getInventory().clear(PIAEE.getPlayer().getInventory().getHeldItemSlot());
								PIAEE.getPlayer().setItemInHand(itm);
								PIAEE.getPlayer().getInventory().addItem(hand);
								break;
							}
						}
					}
				}
				}
				return;
			}
		}
		}
		}
	}
	
	/**
	 * Same search and swap for an entity being damaged, keyed by the victim's type as mob.<type>.
	 */
	@EventHandler
	public void EntityDamage(EntityDamageByEntityEvent EDBEE){
		if(getConfig().getBoolean("Enable")){
			// Only player damagers go on, which is what makes the HumanEntity casts below hold.
			if(EDBEE.getDamager().getType().equals(EntityType.PLAYER)){
				if(getConfig().getBoolean("AllPlayer")){
					if(getConfig().isSet("mob."+EDBEE.getEntity().getType())){
					for(Material mat : Material.values()){
					// Same qualifying test as for right-clicks, with the damager's held item
					// checked against the victim's fragment.
					if(mat.name().contains(getConfig().getString("mob."+EDBEE.getEntity().getType())) && !((HumanEntity)EDBEE.getDamager()).getItemInHand().getType().name().contains(getConfig().getString("mob."+EDBEE.getEntity().getType()))){
						for(ItemStack item : ((HumanEntity)EDBEE.getDamager()).getInventory().all(mat).values()){
							// The LOG test uses the damaged entity's type name here.
							if(!EDBEE.getEntity().getType().name().contains("LOG")){
								// Same swap order as above: save the held stack, clear the found
								// slot and the held slot, then set the hand and add back the old
								// stack.
								ItemStack hand = ((HumanEntity)EDBEE.getDamager()).getItemInHand();
								ItemStack itm = item;
								((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().first(itm));
								((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().getHeldItemSlot());
								((HumanEntity)EDBEE.getDamager()).setItemInHand(itm);
								((HumanEntity)EDBEE.getDamager()).getInventory().addItem(hand);
								break;
							}
							else{
								if(!item.getType().name().contains("PICK")){
									ItemStack hand = ((HumanEntity)EDBEE.getDamager()).getItemInHand();
									ItemStack itm = item;
									((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().first(itm));
									((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().getHeldItemSlot());
									((HumanEntity)EDBEE.getDamager()).setItemInHand(itm);
									((HumanEntity)EDBEE.getDamager()).getInventory().addItem(hand);
									break;
								}
							}
						}
					}
					}
					return;
				}
			}
			else{
				// The permission is checked on the damager, which the outer test already proved to
				// be a player.
				if(EDBEE.getDamager().hasPermission("ATS.switch")){
					if(getConfig().isSet("mob."+EDBEE.getEntity().getType())){
					for(Material mat : Material.values()){
					if(mat.name().contains(getConfig().getString("mob."+EDBEE.getEntity().getType())) && !((HumanEntity)EDBEE.getDamager()).getItemInHand().getType().name().contains(getConfig().getString("mob."+EDBEE.getEntity().getType()))){
						for(ItemStack item : ((HumanEntity)EDBEE.getDamager()).getInventory().all(mat).values()){
							if(!EDBEE.getEntity().getType().name().contains("LOG")){
								EDBEE.getDamager().sendMessage("perms");
								ItemStack hand = ((HumanEntity)EDBEE.getDamager()).getItemInHand();
								ItemStack itm = item;
								((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().first(itm));
								((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().getHeldItemSlot());
								((HumanEntity)EDBEE.getDamager()).setItemInHand(itm);
								((HumanEntity)EDBEE.getDamager()).getInventory().addItem(hand);
								break;
							}
							else{
								if(!item.getType().name().contains("PICK")){
									ItemStack hand = ((HumanEntity)EDBEE.getDamager()).getItemInHand();
									ItemStack itm = item;
									((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().first(itm));
									((HumanEntity)EDBEE.getDamager()).getInventory().clear(((HumanEntity)EDBEE.getDamager()).getInventory().getHeldItemSlot());
									((HumanEntity)EDBEE.getDamager()).setItemInHand(itm);
									((HumanEntity)EDBEE.getDamager()).getInventory().addItem(hand);
									break;
								}
							}
						}
					}
					}
					return;
				}
			}
			}
		}
		}
	}
	
	/**
	 * Handles clicks on blocks, keyed by the clicked block's material as block.<material>.
	 */
	@EventHandler
	public void PlayerInteract(PlayerInteractEvent PIE){
		if(getConfig().getBoolean("Enable")){
		if(getConfig().getBoolean("AllPlayer")){
			// With AllPlayer, only left clicks on a block qualify, which also means
			// getClickedBlock returns a block for the lookups below.
			if(PIE.getAction().equals(Action.LEFT_CLICK_BLOCK)){
				if(getConfig().isSet("block."+PIE.getClickedBlock().getType())){
				for(Material mat : Material.values()){
				// The match works as for entities, with the fragment looked up under the block
				// key.
				if(mat.name().contains(getConfig().getString("block."+PIE.getClickedBlock().getType())) && !PIE.getPlayer().getItemInHand().getType().name().contains(getConfig().getString("block."+PIE.getClickedBlock().getType()))){
					for(ItemStack item : PIE.getPlayer().getInventory().all(mat).values()){
						if(!PIE.getClickedBlock().getType().name().contains("LOG")){
							ItemStack hand = PIE.getPlayer().getItemInHand();
							ItemStack itm = item;
							PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().first(itm));
							PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().getHeldItemSlot());
							PIE.getPlayer().setItemInHand(itm);
							PIE.getPlayer().getInventory().addItem(hand);
							break;
						}
						else{
							// For block types containing LOG, stacks whose type contains PICK are
							// passed over, so a later non-pickaxe stack of the same material can
							// still be chosen.
							if(!item.getType().name().contains("PICK")){
								ItemStack hand = PIE.getPlayer().getItemInHand();
								ItemStack itm = item;
								PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().first(itm));
								PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().getHeldItemSlot());
								PIE.getPlayer().setItemInHand(itm);
								PIE.getPlayer().getInventory().addItem(hand);
								break;
							}
						}
					}
				}
				}
				return;
			}
		}
		}
		else{
			if(PIE.getPlayer().hasPermission("ATS.switch")){
				// Here any action whose name contains BLOCK passes, so right clicks on a block
				// also trigger the swap.
				if(PIE.getAction().name().contains("BLOCK")){
					if(getConfig().isSet("block."+PIE.getClickedBlock().getType())){
					for(Material mat : Material.values()){
					if(mat.name().contains(getConfig().getString("block."+PIE.getClickedBlock().getType())) && !PIE.getPlayer().getItemInHand().getType().name().contains(getConfig().getString("block."+PIE.getClickedBlock().getType()))){
						for(ItemStack item : PIE.getPlayer().getInventory().all(mat).values()){
							if(!PIE.getClickedBlock().getType().name().contains("LOG")){
								// Only the non-log branch sends the perms text before swapping.
								PIE.getPlayer().sendMessage("perms");
								ItemStack hand = PIE.getPlayer().getItemInHand();
								ItemStack itm = item;
								PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().first(itm));
								PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().getHeldItemSlot());
								PIE.getPlayer().setItemInHand(itm);
								PIE.getPlayer().getInventory().addItem(hand);
								break;
							}
							else{
								// Same pickaxe skip for log blocks as in the AllPlayer branch.
								if(!item.getType().name().contains("PICK")){
									ItemStack hand = PIE.getPlayer().getItemInHand();
									ItemStack itm = item;
									PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().first(itm));
									PIE.getPlayer().getInventory().clear(PIE.getPlayer().getInventory().getHeldItemSlot());
									PIE.getPlayer().setItemInHand(itm);
									PIE.getPlayer().getInventory().addItem(hand);
									break;
								}
							}
						}
					}
					}
					return;
				}
			}
			}
		}
		}
	}
}

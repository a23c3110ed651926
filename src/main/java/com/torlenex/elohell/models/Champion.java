/*
 * Champion record whose numeric stats all arrive and stay as strings, exposed through plain
 * getters and setters. The six level methods at the end are its only logic. Each parses a base
 * stat and its per-level growth with Double.valueOf and returns the base plus level times growth,
 * so both matching fields must hold numeric text before one of these methods is called. Nothing is
 * checked or converted when a value is set, so a bad value only shows up when a level method
 * parses it.
 */
package com.torlenex.elohell.models;

import java.util.List;

/*
 * Model of Champion object
 */

public class Champion {

    /**
     * Every stat field is a String, not a number, and stays null until its setter runs. Only the
     * level methods ever parse these values.
     */
    private String IPCost;
    private String RPCost;
    private String armor;
    /**
     * Each PerLvl field is the growth that the matching level method adds once per level, paired
     * with the base field above it, as armor is with armorPerLvl.
     */
    private String armorPerLvl;
    private String attackRange;
    private String attackSpeed;
    private String attackSpeedPerLvl;
    private String avatar;
    private String dmg;
    private String dmgPerLvl;
    private String energy;
    private String energyRegen;
    private String fullname;
    private String hp;  //base hp
    private String hpPerLvl;
    private String hpRegen;
    private String id;
    private String idLol;
    private String idTag;
    private String magicResistance;
    private String magicResistancePerLvl;
    private String mana;    //base mana
    private String manaPerLvl;
    private String manaRegen;
    private String movementSpeed;
    private String name;
    private String searchName;
    /**
     * The tags list is stored by reference and is null until setTags is called.
     */
    private List<Tags> tags;

    public String getIPCost() {
        return IPCost;

    }

    public void setIPCost(String IPCost) {

        this.IPCost = IPCost;
    }

    public String getRPCost() {

        return RPCost;
    }

    public void setRPCost(String RPCost) {

        this.RPCost = RPCost;
    }

    public String getArmor() {

        return armor;
    }

    public void setArmor(String armor) {

        this.armor = armor;
    }

    public String getArmorPerLvl() {

        return armorPerLvl;
    }

    public void setArmorPerLvl(String armorPerLvl) {

        this.armorPerLvl = armorPerLvl;
    }

    public String getAttackRange() {

        return attackRange;
    }

    public void setAttackRange(String attackRange) {

        this.attackRange = attackRange;
    }

    public String getAttackSpeed() {

        return attackSpeed;
    }

    public void setAttackSpeed(String attackSpeed) {

        this.attackSpeed = attackSpeed;
    }

    public String getAttackSpeedPerLvl() {

        return attackSpeedPerLvl;
    }

    public void setAttackSpeedPerLvl(String attackSpeedPerLvl) {

        this.attackSpeedPerLvl = attackSpeedPerLvl;
    }

    public String getAvatar() {

        return avatar;
    }

    public void setAvatar(String avatar) {

        this.avatar = avatar;
    }

    public String getDmg() {

        return dmg;
    }

    public void setDmg(String dmg) {

        this.dmg = dmg;
    }

    public String getDmgPerLvl() {

        return dmgPerLvl;
    }

    public void setDmgPerLvl(String dmgPerLvl) {

        this.dmgPerLvl = dmgPerLvl;
    }

    public String getEnergy() {

        return energy;
    }

    public void setEnergy(String energy) {

        this.energy = energy;
    }

    public String getEnergyRegen() {

        return energyRegen;
    }

    public void setEnergyRegen(String energyRegen) {

        this.energyRegen = energyRegen;
    }

    public String getFullname() {

        return fullname;
    }

    public void setFullname(String fullname) {

        this.fullname = fullname;
    }

    public String getHp() {

        return hp;
    }

    public void setHp(String hp) {

        this.hp = hp;
    }

    public String getHpPerLvl() {

        return hpPerLvl;
    }

    public void setHpPerLvl(String hpPerLvl) {

        this.hpPerLvl = hpPerLvl;
    }

    public String getHpRegen() {

        return hpRegen;
    }

    public void setHpRegen(String hpRegen) {

        this.hpRegen = hpRegen;
    }

    public String getId() {

        return id;
    }

    public void setId(String id) {

        this.id = id;
    }

    public String getIdLol() {

        return idLol;
    }

    public void setIdLol(String idLol) {

        this.idLol = idLol;
    }

    public String getIdTag() {

        return idTag;
    }

    public void setIdTag(String idTag) {

        this.idTag = idTag;
    }

    public String getMagicResistance() {

        return magicResistance;
    }

    public void setMagicResistance(String magicResistance) {

        this.magicResistance = magicResistance;
    }

    public String getMagicResistancePerLvl() {

        return magicResistancePerLvl;
    }

    public void setMagicResistancePerLvl(String magicResistancePerLvl) {

        this.magicResistancePerLvl = magicResistancePerLvl;
    }

    public String getMana() {

        return mana;
    }

    public void setMana(String mana) {

        this.mana = mana;
    }

    public String getManaPerLvl() {

        return manaPerLvl;
    }

    public void setManaPerLvl(String manaPerLvl) {

        this.manaPerLvl = manaPerLvl;
    }

    public String getManaRegen() {

        return manaRegen;
    }

    public void setManaRegen(String manaRegen) {

        this.manaRegen = manaRegen;
    }

    public String getMovementSpeed() {

        return movementSpeed;
    }

    public void setMovementSpeed(String movementSpeed) {

        this.movementSpeed = movementSpeed;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getSearchName() {

        return searchName;
    }

    public void setSearchName(String searchName) {

        this.searchName = searchName;
    }

    public List<Tags> getTags() {

        return tags;
    }

    public void setTags(List<Tags> tags) {

        this.tags = tags;
    }

    /**
     * Adds lvl whole multiples of the growth to the base, so lvl 0 returns the base itself. With
     * hp "500" and hpPerLvl "80", lvl 3 gives 500 + 3 * 80 = 740. A null or non-numeric string in
     * either field makes the parse throw.
     */
    public double getHpAtLevel(int lvl) {
        return Double.valueOf(getHp()) + lvl * Double.valueOf(getHpPerLvl());
    }

    /**
     * Mana uses the same formula, so a champion whose mana fields were never set throws here
     * rather than returning zero.
     */
    public double getManaAtLevel(int lvl) {
        return Double.valueOf(getMana()) + lvl * Double.valueOf(getManaPerLvl());
    }

    /**
     * Damage follows the same linear rule: dmg "60" and dmgPerLvl "3.5" at lvl 2 give 60 + 7 =
     * 67.0.
     */
    public double getDamageAtLevel(int lvl) {
        return Double.valueOf(getDmg()) + lvl * Double.valueOf(getDmgPerLvl());
    }

    /**
     * Armor is base plus lvl times armorPerLvl, with no cap or rounding on the double result.
     */
    public double getArmorAtLevel(int lvl) {
        return Double.valueOf(getArmor()) + lvl * Double.valueOf(getArmorPerLvl());
    }

    /**
     * Pairs magicResistance with magicResistancePerLvl. A per-level value of "0" makes every level
     * return the base.
     */
    public double getMagicResAtLevel(int lvl) {
        return Double.valueOf(getMagicResistance()) + lvl * Double.valueOf(getMagicResistancePerLvl());
    }

    /**
     * Attack speed also grows by a flat amount per level, not by a percentage. attackSpeed "0.625"
     * and attackSpeedPerLvl "0.02" at lvl 5 give about 0.625 + 0.1 = 0.725.
     */
    public double getAttackSpeedAtLevel(int lvl) {
        return Double.valueOf(getAttackSpeed()) + lvl * Double.valueOf(getAttackSpeedPerLvl());
    }
}

/*
 * Holds string names in two parallel sets, one prefixed mySql and one myCat, each naming an entity
 * manager, a persistence unit and a transaction manager.
 */
package com.valdanix.ums.constant;

public class DBConstant
{
	public final static String MYSQL_ENTITY_MANAGER = "mySqlEntityManager";
    public final static String MYSQL_PERSISTENCE_UNIT = "mySqlPersistenceUnit";
    public final static String MYSQL_TRANSACTION_MANAGER = "mySqlTransactionManager";
    
    public final static String MYCAT_ENTITY_MANAGER = "myCatEntityManager";
    public final static String MYCAT_PERSISTENCE_UNIT = "myCatPersistenceUnit";
    public final static String MYCAT_TRANSACTION_MANAGER = "myCatTransactionManager";
}

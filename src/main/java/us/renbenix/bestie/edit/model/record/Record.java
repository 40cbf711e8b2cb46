package us.renbenix.bestie.edit.model.record;

/**
 * 保存某个编辑操作的记录，其中，每个编辑操作的存储方式不同
 */
public abstract class Record {
}

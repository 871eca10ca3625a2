// Stand-in for RecordEntity of the maker's library shz.orm, which can't be had here: base class of entities written once and only listed.
package shz.orm.entity;

public abstract class RecordEntity {
}
